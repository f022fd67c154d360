/*
 * Robolectric tests that drive AddTextActivity through the dialog it shows on setup. They check
 * that Done with text leaves textBitmap holding the chosen colour and finishes with RESULT_OK,
 * that Done with empty text toasts and stays open, and that Back finishes with RESULT_CANCELED.
 * They also check that a font tap and repeated alignment taps change the EditText, and that
 * CropBitmapTransparency trims an image to its non-transparent box or gives null.
 */
package com.app.atn.shivaphotframe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;

import com.app.atn.shivaphotframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddTextActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test builds its own activity and reads the
     * dialog that this activity has just shown.
     */
    private final AddTextActivity activity = Robolectric.buildActivity(AddTextActivity.class).setup().get();
    private final Dialog dialog = ShadowDialog.getLatestDialog();
    private final EditText edittext = dialog.findViewById(R.id.edittext);

    @Test
    public void doneLeavesTheTypedTextInThePickedColour() {
        // Cleared first, so a bitmap left in the static field by another test can't satisfy the
        // assertions.
        AddTextActivity.textBitmap = null;
        edittext.setText("Hi");
        dialog.findViewById(R.id.iv_color).performClick();
        GridView colours = dialog.findViewById(R.id.gvcolorlist);
        // The colour at position 2 is read back from the grid rather than written in, so the check
        // follows whatever the adapter lists.
        colours.performItemClick(null, 2, 2);
        int picked = (int) colours.getItemAtPosition(2);
        dialog.findViewById(R.id.iv_done).performClick();

        Bitmap text = AddTextActivity.textBitmap;
        assertNotNull(text);
        boolean inPickedColour = false;
        // A single pixel equal to the picked colour is enough to pass.
        for (int y = 0; y < text.getHeight(); y++)
            for (int x = 0; x < text.getWidth(); x++)
                inPickedColour |= text.getPixel(x, y) == picked;
        assertTrue(inPickedColour);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneWithEmptyTextToastsAndStays() {
        dialog.findViewById(R.id.iv_done).performClick();
        assertEquals("text empty", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backFinishesWithoutAResult() {
        // A down and an up together make one complete Back key press.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void fontTapSetsTheFontAndAlignmentCycles() {
        ((GridView) dialog.findViewById(R.id.gvfontlist)).performItemClick(null, 3, 3);
        // The font at position 3 is expected to be bold.
        assertTrue(edittext.getTypeface().isBold());
        // From the dialog's starting alignment each tap moves to right, then left, then centre;
        // the mask drops the vertical bits before comparing.
        int[] cycle = {Gravity.RIGHT, Gravity.LEFT, Gravity.CENTER_HORIZONTAL};
        for (int gravity : cycle) {
            dialog.findViewById(R.id.iv_gravity).performClick();
            assertEquals(gravity, edittext.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
    }

    @Test
    public void cropKeepsTheVisibleBoxOrGivesNull() {
        Bitmap source = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        // A fully transparent bitmap has no visible box, so null is expected.
        assertNull(activity.CropBitmapTransparency(source));
        // Visible pixels at (10,5) and (59,24) span 59 - 10 + 1 = 50 columns and 24 - 5 + 1 = 20
        // rows; the half-alpha pixel counts as visible.
        source.setPixel(10, 5, 0xFF000000);
        source.setPixel(59, 24, 0x80FFFFFF);
        Bitmap cropped = activity.CropBitmapTransparency(source);
        assertEquals(50, cropped.getWidth());
        assertEquals(20, cropped.getHeight());
    }
}
