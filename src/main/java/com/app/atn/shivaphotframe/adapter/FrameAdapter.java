/*
 * Supplies the frame grid from the FrameModel list given to the constructor. The item id is the
 * list position, and each cell shows the resource returned by that frame's getFrmThumb.
 */
package com.app.atn.shivaphotframe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.atn.shivaphotframe.model.FrameModel;

import java.util.ArrayList;

/**
 * Frame grid cells, in list order: each shows that frame's thumbnail.
 */
public class FrameAdapter extends BaseAdapter {
    Context context;
    ArrayList<FrameModel> frameList;

    public FrameAdapter(Context context, ArrayList<FrameModel> frameList) {
        this.context = context;
        this.frameList = frameList;
    }

    @Override
    public int getCount() {
        return frameList.size();
    }

    @Override
    public Object getItem(int position) {
        return frameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // New cells are 120 dp tall: density turns dp into pixels, e.g. 120 × 2.0 = 240 px on a
        // density-2 screen, while the width fills the column.
        if (imageView == null) {
            imageView = new ImageView(context);
            int height = (int) (120 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            // FIT_XY stretches the thumbnail to the whole cell without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // Set on every call, so a recycled cell shows the frame at its new position.
        imageView.setImageResource(frameList.get(position).getFrmThumb());
        return imageView;
    }
}
