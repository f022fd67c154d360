// Stand-in for the ad SDK's AdListener (not served, and no ad network here): nothing ever calls it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
