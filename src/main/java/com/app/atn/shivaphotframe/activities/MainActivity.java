/*
 * Inflates activity_main and starts FrameList when btn_Start is clicked; the screen keeps no state
 * of its own.
 */
package com.app.atn.shivaphotframe.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.app.atn.shivaphotframe.R;

/**
 * Home screen and launcher. Its one button opens FrameList; ImageSaveFinalActivity's Home comes back here.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_Start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity.this is needed because plain this inside the listener is the
                // anonymous class, not a Context.
                startActivity(new Intent(MainActivity.this,FrameList.class));
            }
        });
    }
}
