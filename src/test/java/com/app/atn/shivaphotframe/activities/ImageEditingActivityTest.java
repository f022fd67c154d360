/*
 * One Robolectric test runs the editor from end to end. The intent passes frame_1 as FrmID, a
 * 40-pixel blue PNG is served as the gallery pick, and a 20-pixel green bitmap is returned as the
 * text, which is then dragged and saved. The saved JPEG must show the frame at the left edge, blue
 * at the centre and green at the text's moved centre, compared with a per-channel tolerance.
 */
package com.app.atn.shivaphotframe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.app.atn.shivaphotframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageEditingActivityTest {
    @Test
    public void savesTheFramedPhotoWithItsMovedText() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditingActivity.class).putExtra("FrmID", R.mipmap.frame_1);
        ImageEditingActivity editor = Robolectric.buildActivity(ImageEditingActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(editor);

        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        solid(Color.BLUE, 40).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Makes openInputStream on this fake URI return the PNG bytes, as if the gallery had
        // supplied them.
        shadowOf(editor.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        editor.findViewById(R.id.btn_Gallery).performClick();
        // Delivers RESULT_OK with the photo URI to onActivityResult for the request that the click
        // started.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(photo));

        // Set before the click because the editor reads this static field when the result comes
        // in; the result intent is null because the editor doesn't read it.
        AddTextActivity.textBitmap = solid(Color.GREEN, 20);
        editor.findViewById(R.id.btn_Text).performClick();
        Intent text = shadow.getNextStartedActivityForResult().intent;
        assertEquals(AddTextActivity.class.getName(), text.getComponent().getClassName());
        shadow.receiveResult(text, Activity.RESULT_OK, null);
        // Idling the main looper runs layout, so the added view gets its size and centred
        // position.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout area = editor.findViewById(R.id.fl_Editor);
        // Child 2 is the new text, placed after the two views the layout already holds.
        View placed = area.getChildAt(2);
        // A non-null background is the selection border that placing the text gives it.
        assertTrue(placed.getBackground() != null);
        // DOWN at raw (100,100) and then MOVE to (50,60) shift the view by -50 in x and -40 in y
        // from its centred place.
        placed.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        placed.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 60, 0));
        int textX = (int) placed.getX() + placed.getWidth() / 2, textY = (int) placed.getY() + placed.getHeight() / 2;
        // The view began centred in fl_Editor, so its centre x is now half the width minus 50,
        // within one pixel of rounding.
        assertEquals(area.getWidth() / 2 - 50, textX, 1);

        editor.findViewById(R.id.btn_Save).performClick();
        // Saving must have removed the border, so it can't appear in the file.
        assertNull(placed.getBackground());
        assertEquals(ImageSaveFinalActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(new File(ImageEditingActivity._url).exists());
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(ImageEditingActivity._url));
        Bitmap frame = BitmapFactory.decodeResource(editor.getResources(), R.mipmap.frame_1);
        assertColour(frame.getPixel(2, frame.getHeight() / 2), saved.getPixel(2, saved.getHeight() / 2));
        // Blue at the centre shows that the photo is visible through the frame there.
        assertColour(Color.BLUE, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertColour(Color.GREEN, saved.getPixel(textX, textY));
    }

    /**
     * Builds a square bitmap of one colour, used both as the photo and as the text.
     */
    private static Bitmap solid(int colour, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    /** The saved picture is a JPEG, so each channel may be a little off. */
    private static void assertColour(int expected, int actual) {
        assertEquals(Color.red(expected), Color.red(actual), 12);
        assertEquals(Color.green(expected), Color.green(actual), 12);
        assertEquals(Color.blue(expected), Color.blue(actual), 12);
    }
}
