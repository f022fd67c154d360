/*
 * Checks that the manifest's launch intent targets MainActivity and that clicking btn_Start on
 * that activity, once it is built from the intent, starts FrameList.
 */
package com.app.atn.shivaphotframe.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.app.atn.shivaphotframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchIntentOpensHomeWhoseButtonOpensFrameList() {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the manifest, so a change to the launcher entry fails
        // this test.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        main.findViewById(R.id.btn_Start).performClick();
        // The shadow records the started intent instead of running FrameList, so only the target
        // class is checked.
        assertEquals(FrameList.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
