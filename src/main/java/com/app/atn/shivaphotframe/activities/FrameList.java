/*
 * Shows a grid of 39 frame images from a hard-coded list of mipmap resources and, on a tap, opens
 * ImageEditingActivity with that frame's id in the "FrmID" extra. The list is filled before the
 * adapter is created because the adapter receives that list. isOnline reports network state but is
 * not called from within this class.
 */
package com.app.atn.shivaphotframe.activities;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.app.atn.shivaphotframe.R;
import com.app.atn.shivaphotframe.adapter.FrameAdapter;
import com.app.atn.shivaphotframe.model.FrameModel;

import java.util.ArrayList;

public class FrameList extends AppCompatActivity {
    GridView grid_Frame;
    /**
     * Filled once in onCreate; grid positions index it directly in the click handler, so its order
     * is the on-screen order.
     */
    ArrayList<FrameModel> frameList;
    FrameAdapter frameAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the theme supplies an action bar; getSupportActionBar returns null otherwise and
        // this call would throw.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_frame_list);
        // Must run before the adapter is built, which is handed frameList.
        setArraylistForFrame();
        grid_Frame=findViewById(R.id.grid_Frame);
        frameAdapter=new FrameAdapter(FrameList.this, frameList);
        grid_Frame.setAdapter(frameAdapter);
        grid_Frame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(FrameList.this,ImageEditingActivity.class);
                // The "FrmID" key is how the chosen frame reaches the editing screen, so it must
                // match the key read there.
                intent.putExtra("FrmID",frameList.get(position).getFrmId());
                startActivity(intent);
            }
        });
    }

    /**
     * True when an active network exists and is connected or connecting; false when there is no
     * active network.
     */
    public boolean isOnline(){
        ConnectivityManager connectivityManager=(ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo=connectivityManager.getActiveNetworkInfo();
        return (networkInfo!=null && networkInfo.isConnectedOrConnecting());
    }


    /**
     * Each FrameModel gets the same mipmap id for both arguments; adding a frame means adding a
     * line here, and line order sets grid order.
     */
    private void setArraylistForFrame() {
        frameList = new ArrayList<>();
        frameList.add(new FrameModel(R.mipmap.frame_1,R.mipmap.frame_1));
        frameList.add(new FrameModel(R.mipmap.frame_2,R.mipmap.frame_2));
        frameList.add(new FrameModel(R.mipmap.frame_3,R.mipmap.frame_3));
        frameList.add(new FrameModel(R.mipmap.frame_4,R.mipmap.frame_4));
        frameList.add(new FrameModel(R.mipmap.frame_5,R.mipmap.frame_5));
        frameList.add(new FrameModel(R.mipmap.frame_6,R.mipmap.frame_6));
        frameList.add(new FrameModel(R.mipmap.frame_7,R.mipmap.frame_7));
        frameList.add(new FrameModel(R.mipmap.frame_8,R.mipmap.frame_8));
        frameList.add(new FrameModel(R.mipmap.frame_9,R.mipmap.frame_9));
        frameList.add(new FrameModel(R.mipmap.frame_10,R.mipmap.frame_10));
        frameList.add(new FrameModel(R.mipmap.frame_11,R.mipmap.frame_11));
        frameList.add(new FrameModel(R.mipmap.frame_12,R.mipmap.frame_12));
        frameList.add(new FrameModel(R.mipmap.frame_13,R.mipmap.frame_13));
        frameList.add(new FrameModel(R.mipmap.frame_14,R.mipmap.frame_14));
        frameList.add(new FrameModel(R.mipmap.frame_15,R.mipmap.frame_15));
        frameList.add(new FrameModel(R.mipmap.frame_16,R.mipmap.frame_16));
        frameList.add(new FrameModel(R.mipmap.frame_17,R.mipmap.frame_17));
        frameList.add(new FrameModel(R.mipmap.frame_18,R.mipmap.frame_18));
        frameList.add(new FrameModel(R.mipmap.frame_19,R.mipmap.frame_19));
        frameList.add(new FrameModel(R.mipmap.frame_20,R.mipmap.frame_20));
        frameList.add(new FrameModel(R.mipmap.frame_21,R.mipmap.frame_21));
        frameList.add(new FrameModel(R.mipmap.frame_22,R.mipmap.frame_22));
        frameList.add(new FrameModel(R.mipmap.frame_23,R.mipmap.frame_23));
        frameList.add(new FrameModel(R.mipmap.frame_24,R.mipmap.frame_24));
        frameList.add(new FrameModel(R.mipmap.frame_25,R.mipmap.frame_25));
        frameList.add(new FrameModel(R.mipmap.frame_26,R.mipmap.frame_26));
        frameList.add(new FrameModel(R.mipmap.frame_27,R.mipmap.frame_27));
        frameList.add(new FrameModel(R.mipmap.frame_28,R.mipmap.frame_28));
        frameList.add(new FrameModel(R.mipmap.frame_29,R.mipmap.frame_29));
        frameList.add(new FrameModel(R.mipmap.frame_30,R.mipmap.frame_30));
        frameList.add(new FrameModel(R.mipmap.frame_31,R.mipmap.frame_31));
        frameList.add(new FrameModel(R.mipmap.frame_32,R.mipmap.frame_32));
        frameList.add(new FrameModel(R.mipmap.frame_33,R.mipmap.frame_33));
        frameList.add(new FrameModel(R.mipmap.frame_34,R.mipmap.frame_34));
        frameList.add(new FrameModel(R.mipmap.frame_35,R.mipmap.frame_35));
        frameList.add(new FrameModel(R.mipmap.frame_36,R.mipmap.frame_36));
        frameList.add(new FrameModel(R.mipmap.frame_37,R.mipmap.frame_37));
        frameList.add(new FrameModel(R.mipmap.frame_38,R.mipmap.frame_38));
        frameList.add(new FrameModel(R.mipmap.frame_39,R.mipmap.frame_39));
    }

}
