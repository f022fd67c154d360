/*
 * Robolectric tests for ImageSaveFinalActivity. Each test instance puts a blank 30×40 bitmap and a
 * path into ImageEditingActivity's static fields, as a save would, before building the screen. The
 * tests check that the screen shows that bitmap and path, and that the iv_whatsapp share sends the
 * file URI and a text naming Utility.app_name and package_name. They also check that iv_instagram
 * toasts when no app resolves, that More opens a chooser, that Home restarts MainActivity in a
 * cleared task, and that Back finishes.
 */
package com.app.atn.shivaphotframe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.atn.shivaphotframe.R;
import com.app.atn.shivaphotframe.utility.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageSaveFinalActivityTest {
    private final Bitmap picture = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
    /**
     * Field initialisers run in order, so picture already exists when start() stores it.
     */
    private final ImageSaveFinalActivity screen = start();

    private ImageSaveFinalActivity start() {
        ImageEditingActivity.finalEditedBitmapImage = picture;
        // Only the path is needed; the file itself is never written.
        ImageEditingActivity._url = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "saved.jpg").getAbsolutePath();
        return Robolectric.buildActivity(ImageSaveFinalActivity.class).setup().get();
    }

    @Test
    public void showsThePictureAndItsPath() {
        // assertSame requires the very bitmap object from the static field, not an equal copy.
        assertSame(picture, ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_Show_Image)).getDrawable()).getBitmap());
        assertEquals(ImageEditingActivity._url, ((TextView) screen.findViewById(R.id.ic_path)).getText().toString());
    }

    @Test
    public void whatsAppGetsTheSavedFile() {
        // Makes startActivity fail for intents that nothing resolves, so whether an app is present
        // matters to the screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo whatsapp = new ResolveInfo();
        whatsapp.activityInfo = new ActivityInfo();
        whatsapp.activityInfo.packageName = "com.whatsapp";
        whatsapp.activityInfo.name = "com.whatsapp.ContactPicker";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("image/*").setPackage("com.whatsapp"), whatsapp);
        screen.findViewById(R.id.iv_whatsapp).performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(Uri.fromFile(new File(ImageEditingActivity._url)), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(Utility.app_name + " Created By : " + Utility.package_name, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void instagramMissingToasts() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Nothing is registered for this button, so its intent can't resolve and the screen must
        // show the toast.
        screen.findViewById(R.id.iv_instagram).performClick();
        assertEquals("Instagram doesn't installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreOpensAChooser() {
        screen.findViewById(R.id.iv_Share_More).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void homeReturnsToMainActivityClearingTheTask() {
        screen.findViewById(R.id.iv_Home).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags must be exactly these two, so any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backFinishes() {
        screen.findViewById(R.id.iv_Back_Save).performClick();
        assertTrue(screen.isFinishing());
    }
}
