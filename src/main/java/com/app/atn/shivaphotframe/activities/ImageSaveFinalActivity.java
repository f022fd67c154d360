/*
 * Shows the finished picture read from ImageEditingActivity's static finalEditedBitmapImage,
 * prints the saved path from ImageEditingActivity._url, and offers back, home and share buttons.
 * Every button goes through the single onClick, which first builds an image ACTION_SEND intent for
 * that file, then targets one app's package, opens a chooser, or leaves the screen. Several
 * branches also start an interstitial ad. Both static values must be set before this activity
 * starts.
 */
package com.app.atn.shivaphotframe.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.atn.shivaphotframe.R;
import com.app.atn.shivaphotframe.utility.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class ImageSaveFinalActivity extends BaseActivity implements View.OnClickListener{
    ImageView iv_Final_Image;
    ImageView ivFacebook,ivInstagram,ivWhatsapp,ivTwitter,ivShareMore;
    ImageView ivBack;
    Bitmap bitmap;
    ImageView iv_home;
    TextView ic_path;
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_final);
        bindView();
    }
    /**
     * Registers this activity as the click listener of every button, then loads the image.
     */
    private void bindView() {
        ivBack=findViewById(R.id.iv_Back_Save);
        ivBack.setOnClickListener(this);
        iv_home=findViewById(R.id.iv_Home);
        iv_home.setOnClickListener(this);
        ic_path=findViewById(R.id.ic_path);
        ic_path.setText(ImageEditingActivity._url);
        ivInstagram=findViewById(R.id.iv_instagram);
        ivInstagram.setOnClickListener(this);
        ivWhatsapp=findViewById(R.id.iv_whatsapp);
        ivWhatsapp.setOnClickListener(this);
        ivFacebook=findViewById(R.id.iv_facebook);
        ivFacebook.setOnClickListener(this);
        ivShareMore=findViewById(R.id.iv_Share_More);
        ivShareMore.setOnClickListener(this);
        ivTwitter=findViewById(R.id.iv_Twitter);
        ivTwitter.setOnClickListener(this);
        SetImageView();
    }
    /**
     * Shows the shared static bitmap directly; a null bitmap just leaves the view empty.
     */
    void SetImageView(){
        iv_Final_Image=findViewById(R.id.iv_Show_Image);
        bitmap = ImageEditingActivity.finalEditedBitmapImage;
        iv_Final_Image.setImageBitmap(bitmap);
    }
    /**
     * Each call creates a new InterstitialAd and starts a load; the ad is shown only from the
     * onAdLoaded callback, and only if isLoaded confirms it.
     */
    public void showInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });

    }

    /**
     * One handler for every button, told apart by view id.
     */
    @Override
    public void onClick(View v) {
        // Built on every click, including back and home where it goes unused.
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_TEXT, Utility.app_name + " Created By : "+Utility.package_name);
        // The shared stream is the file saved at ImageEditingActivity._url.
        i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(ImageEditingActivity._url)));
        switch (v.getId()) {
            case R.id.iv_Back_Save:
                showInterstitialAd();
                finish();
                break;
            case R.id.iv_Home:
                showInterstitialAd();
                Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                // CLEAR_TASK together with NEW_TASK empties the back stack so MainActivity becomes
                // the only screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_instagram:
                // With a package set, startActivity throws when that app is missing, and the catch
                // turns this into a toast; this branch and Share More start no ad.
                try {
                    i.setPackage("com.instagram.android");
                    startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(this,"Instagram doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_whatsapp:
                showInterstitialAd();
                try {
                    i.setPackage("com.whatsapp");
                    startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(this,"WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_facebook:
                showInterstitialAd();
                try {
                    i.setPackage("com.facebook.katana");
                    startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(this,"Facebook doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_Share_More:
                startActivity(Intent.createChooser(i, "Share Image using"));
                break;
            case R.id.iv_Twitter:
                try {
                    showInterstitialAd();
                    i.setPackage("com.twitter.android");
                    startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(this,"Twitter doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
