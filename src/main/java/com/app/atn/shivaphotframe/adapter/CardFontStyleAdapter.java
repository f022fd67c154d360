/*
 * Supplies a grid with one TextView per entry of the fonts array given to the constructor.
 * getCount, getItem and getItemId all index that array, so positions run from 0 to fonts.length -
 * 1, and each entry is read as an asset path.
 */
package com.app.atn.shivaphotframe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Font grid cells: each shows a sample word in the asset font at its position.
 */
public class CardFontStyleAdapter extends BaseAdapter {
    Context context;
    String[] fonts;

    public CardFontStyleAdapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return fonts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        // Only a newly made cell is styled and given its sample word; a recycled convertView
        // already has these, so it just gets its typeface replaced below.
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(22);
            textView.setPadding(8, 16, 8, 16);
            textView.setTextColor(Color.WHITE);
            textView.setText("Text");
        }
        // The font is loaded from assets again on every getView call, recycled cells included, so
        // a reused cell shows the font for its new position.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
        return textView;
    }
}
