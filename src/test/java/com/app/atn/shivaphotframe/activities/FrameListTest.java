/*
 * Robolectric tests for FrameList. Its grid must hold 39 frames, and tapping position 4 must start
 * ImageEditingActivity with R.mipmap.frame_5 as the FrmID extra. isOnline must be true while the
 * active network is connected and false when there is none.
 */
package com.app.atn.shivaphotframe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.GridView;

import com.app.atn.shivaphotframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class FrameListTest {
    private final FrameList list = Robolectric.buildActivity(FrameList.class).setup().get();

    @Test
    public void showsThe39FramesAndATapOpensTheEditorWithThatFrame() {
        GridView grid = list.findViewById(R.id.grid_Frame);
        assertEquals(39, grid.getAdapter().getCount());
        // Zero-based position 4 is the fifth cell, so frame_5 is the expected extra.
        grid.performItemClick(null, 4, 4);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ImageEditingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.mipmap.frame_5, next.getIntExtra("FrmID", 0));
    }

    @Test
    public void isOnlineFollowsTheActiveNetwork() {
        ConnectivityManager connectivity = list.getSystemService(ConnectivityManager.class);
        // The shadow ConnectivityManager lets the test set the active network: first a connected
        // Wi-Fi entry, then null.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(list.isOnline());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(list.isOnline());
    }
}
