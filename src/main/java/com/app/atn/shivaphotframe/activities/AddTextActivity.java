/*
 * Collects text in a full-screen dialog, lets the user pick a font, color and alignment, and
 * renders the text into a bitmap trimmed to its non-transparent pixels. onCreate only calls
 * selecttext, which builds the dialog and wires every control. Font and color picks are kept in
 * the type and mPickedColor fields and applied to the on-screen text when done is tapped. The
 * finished image is left in the static textBitmap before the activity finishes with RESULT_OK, so
 * the result travels through that field rather than through an Intent. Back inside the dialog
 * cancels it and finishes without setting a result.
 */
package com.app.atn.shivaphotframe.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.atn.shivaphotframe.R;
import com.app.atn.shivaphotframe.adapter.CardFontStyleAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddTextActivity extends Activity {
    /**
     * Side length in pixels that ColorAdapter gives every color swatch cell, making each cell a
     * square.
     */
    private static int columnWidth = 80;
    /**
     * Static so it outlives this activity; it is set only on a non-empty done, and is null when
     * the rendered text has no pixel with alpha above zero.
     */
    public static Bitmap textBitmap = null;
    /**
     * Scratch bitmap and canvas from the latest loadBitmapFromView call; each call replaces both.
     */
    public static Bitmap viewBitmap = null;
    public static Canvas viewCanvas = null;
    GridView gvfontlist, gvcolorlist;
    private EditText edittext;
    /**
     * Records the last alignment the gravity button applied: 1 is right, 2 is left, 0 is center or
     * not yet tapped.
     */
    private int gravityState = 0;
    ImageView iv_keyboard, iv_fontstyle, iv_color, iv_gravity, iv_done;
    private LinearLayout lyfontlist, lycolorlist;
    InputMethodManager imm;
    private Typeface type;
    /**
     * The font grid's position indexes this array directly, so adapter order and array order must
     * match; names are used exactly as written, including the upper-case .TTF extensions.
     */
    String[] fonts = {"font1.ttf", "font2.ttf", "font3.ttf", "font4.TTF", "font5.ttf", "font6.TTF",
            "font9.ttf", "font11.ttf", "font12.ttf", "font14.TTF",
            "font16.TTF", "font17.ttf", "font20.ttf"};

    /**
     * Used at done time even if no swatch was tapped, so untouched text renders white.
     */
    private int mPickedColor = Color.WHITE;

    /**
     * No setContentView here: the dialog opened by selecttext is the only visible UI.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selecttext();
    }

    /**
     * Builds the dialog, forces the keyboard up, and attaches handlers that keep at most one of
     * keyboard, font grid or color grid on screen at a time.
     */
    protected void selecttext() {
        final Dialog dialog = new Dialog(AddTextActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.text_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        // Never added to any layout; it only mirrors the font, color and gravity choices, while
        // the output bitmap is drawn from txtEnteredText.
        final TextView textView = new TextView(this);
        edittext = dialog.findViewById(R.id.edittext);
        edittext.requestFocus();
        lyfontlist = dialog.findViewById(R.id.lyfontlist);
        lyfontlist.setVisibility(View.GONE);
        gvfontlist = dialog.findViewById(R.id.gvfontlist);
        gvfontlist.setAdapter(new CardFontStyleAdapter(this, fonts));
        gvfontlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A fresh Typeface is loaded from assets on each tap; a missing asset name makes
                // createFromAsset throw.
                type = Typeface.createFromAsset(getAssets(), fonts[position]);
                edittext.setTypeface(type);
                textView.setTypeface(type);
            }
        });
        lycolorlist = dialog.findViewById(R.id.lycolorlist);
        lycolorlist.setVisibility(View.GONE);
        gvcolorlist = dialog.findViewById(R.id.gvcolorlist);
        // The same list serves as the adapter's items and as ColorAdapter's background source, so
        // position n shows and returns the same color.
        ArrayList colors = HSVColors();
        gvcolorlist.setAdapter(new ColorAdapter(getApplicationContext(), android.R.layout.simple_list_item_1,
                colors, colors));
        gvcolorlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are boxed Integer colors, so the cast unboxes the tapped color.
                mPickedColor = (int) parent.getItemAtPosition(position);
                edittext.setTextColor(mPickedColor);
                textView.setTextColor(mPickedColor);
            }
        });
        iv_keyboard = dialog.findViewById(R.id.iv_keyboard);
        iv_keyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imgr.showSoftInput(edittext, InputMethodManager.SHOW_FORCED);
                lyfontlist.setVisibility(View.GONE);
                lycolorlist.setVisibility(View.GONE);
            }
        });
        iv_fontstyle = dialog.findViewById(R.id.iv_fontstyle);
        iv_fontstyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lyfontlist.setVisibility(View.VISIBLE);
                lycolorlist.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
            }
        });
        iv_color = dialog.findViewById(R.id.iv_color);
        iv_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
                lycolorlist.setVisibility(View.VISIBLE);
                lyfontlist.setVisibility(View.GONE);
            }
        });
        iv_gravity = dialog.findViewById(R.id.iv_gravity);
        iv_gravity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap advances one step: center or initial goes to right, right to left, left
                // to center, and the icon shows the alignment now applied.
                if (gravityState == 0) {
                    gravityState = 1;
                    iv_gravity.setImageDrawable(getResources().getDrawable(R.drawable.alignright));
                    edittext.setGravity(Gravity.RIGHT);
                    textView.setGravity(Gravity.RIGHT);
                } else if (gravityState == 1) {
                    iv_gravity.setImageDrawable(getResources().getDrawable(R.drawable.alignleft));
                    edittext.setGravity(Gravity.LEFT);
                    textView.setGravity(Gravity.LEFT);
                    gravityState = 2;
                } else if (gravityState == 2) {
                    gravityState = 0;
                    iv_gravity.setImageDrawable(getResources().getDrawable(R.drawable.aligncenter));
                    edittext.setGravity(Gravity.CENTER);
                    textView.setGravity(Gravity.CENTER);
                }
            }
        });
        iv_done = dialog.findViewById(R.id.iv_done);

        final TextView txtEnteredText = dialog.findViewById(R.id.txtEnteredText);
        // Enabled early so buildDrawingCache in the done handler can capture the text as a bitmap.
        txtEnteredText.setDrawingCacheEnabled(true);

        iv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                String edText = edittext.getText().toString();
                // Empty text only shows a toast; the dialog stays open and textBitmap keeps its
                // earlier value.
                if (edText.isEmpty()) {
                    Toast.makeText(AddTextActivity.this, "text empty", Toast.LENGTH_SHORT).show();
                } else {
                    txtEnteredText.setText(edText);
                    txtEnteredText.setTypeface(type);
                    txtEnteredText.setTextColor(mPickedColor);
                    // The image is always centered, whatever gravityState holds.
                    txtEnteredText.setGravity(Gravity.CENTER);
                    ImageView textImg = new ImageView(AddTextActivity.this);
                    txtEnteredText.buildDrawingCache();
                    // textImg is never laid out, so its measured height is 0 and
                    // loadBitmapFromView takes its measure-and-layout branch.
                    textImg.setImageBitmap(txtEnteredText.getDrawingCache());
                    textBitmap = loadBitmapFromView(textImg);
                    // Trims transparent margins; when nothing visible remains this sets textBitmap
                    // to null.
                    textBitmap = CropBitmapTransparency(textBitmap);
                    // loadBitmapFromView has already drawn the cache into its own new bitmap, so
                    // releasing the cache here does not empty textBitmap.
                    txtEnteredText.setDrawingCacheEnabled(false);
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
                    dialog.dismiss();
                    // Only the result code is returned; the caller has to read the static
                    // textBitmap for the image.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Acting only on a non-canceled ACTION_UP fires once per press; returning true
                // stops the key from reaching default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK &&
                        event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                    dialog.cancel();
                    finish();
                    return true;
                }
                return false;
            }
        });
        dialog.show();
        // Applied after show(), replacing the dialog window's default size so it fills the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Builds the swatch palette: hue steps of 20 degrees from 0 to 360 inclusive give 19 hues,
     * producing 19 full colors, 57 tints (saturation 0.25, 0.5, 0.75) and 38 shades (brightness
     * 0.5, 0.75), 114 in all, followed by grays.
     */
    public static ArrayList HSVColors() {
        ArrayList<Integer> list = new ArrayList<>();
        for (int angle = 0; angle <= 360; angle += 20)
            list.add(HSVColor(angle, 1f, 1f));
        for (int angle = 0; angle <= 360; angle += 20) {
            list.add(HSVColor(angle, 0.25f, 1f));
            list.add(HSVColor(angle, 0.5f, 1f));
            list.add(HSVColor(angle, 0.75f, 1f));
        }
        for (int angle = 0; angle <= 360; angle += 20) {
            list.add(HSVColor(angle, 1f, 0.5f));
            list.add(HSVColor(angle, 1f, 0.75f));
        }
        // Grays climb from black in 0.1 steps; float rounding of the repeated addition decides
        // whether the last step still passes the 1f test.
        for (float bri = 0f; bri <= 1f; bri += 0.1f)
            list.add(HSVColor(0f, 0f, bri));
        return list;
    }

    /**
     * Returns an opaque ARGB color; hue is in degrees, saturation and brightness run from 0 to 1.
     */
    public static int HSVColor(float hue, float sat, float bri) {
        float[] hsv = {hue, sat, bri};
        return Color.HSVToColor(255, hsv);
    }

    /**
     * A view with no measured height is measured, laid out at the origin at its measured size and
     * drawn; otherwise it is drawn at its current width, height and bounds. Bitmap.createBitmap
     * throws if either size comes out 0.
     */
    public static Bitmap loadBitmapFromView(View v) {
        if (v.getMeasuredHeight() <= 0) {
            v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewBitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            viewCanvas = new Canvas(viewBitmap);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.draw(viewCanvas);
            return viewBitmap;
        } else {
            viewBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            viewCanvas = new Canvas(viewBitmap);
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            v.draw(viewCanvas);
            return viewBitmap;
        }
    }

    /**
     * Scans every pixel for the bounding box of pixels with alpha above zero; e.g. in a 10x5
     * bitmap visible only at (2,1) and (6,3) the crop starts at (2,1) and is 5 wide, 3 high.
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // The arithmetic shift keeps the sign bit, so the mask is needed to read alpha as
                // 0 to 255.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0) {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // With no visible pixel maxX stays -1, below minX, so null is returned instead of a crop.
        return (maxX < minX || maxY < minY) ? null : Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Shows each Integer color as a blank square cell whose background is that color.
     */
    class ColorAdapter extends ArrayAdapter<Integer> {
        final ArrayList colors;

        ColorAdapter(Context cntxt, int textViewResourceId, List objects, ArrayList c) {
            super(cntxt, textViewResourceId, objects);
            colors = c;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setBackgroundColor((int) colors.get(position));
            // Blank padding replaces the text the default adapter view would show, so only the
            // background color is visible.
            view.setText("               ");
            // Grid cells need AbsListView.LayoutParams; they are set first, then resized to a
            // columnWidth square.
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            AbsListView.LayoutParams layout = (AbsListView.LayoutParams) view.getLayoutParams();
            layout.width = columnWidth;
            layout.height = columnWidth;
            view.setLayoutParams(layout);
            view.requestLayout();
            return view;
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
