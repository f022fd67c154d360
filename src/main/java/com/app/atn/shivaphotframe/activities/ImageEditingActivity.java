/*
 * Composes a framed picture. onCreate shows the frame resource named by the "FrmID" extra over
 * iv_Photo and wires three buttons to onClick. The gallery and text buttons start activities for a
 * result, and onActivityResult either decodes the picked image into iv_Photo or adds
 * AddTextActivity.textBitmap to fl_Editor as a new draggable view. selectedText names the one view
 * with a border, and select and removeBorder keep it that way. saveImage clears that border,
 * renders fl_Editor, writes a JPEG and hands the bitmap and path on through the static fields
 * before starting ImageSaveFinalActivity.
 */
package com.app.atn.shivaphotframe.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.app.atn.shivaphotframe.OnTouch;
import com.app.atn.shivaphotframe.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows frame "FrmID" over a photo picked from the gallery and places the texts that AddTextActivity
 * returns; a placed text is dragged to move it. Save leaves the picture in finalEditedBitmapImage,
 * its JPEG file's path in _url, and opens ImageSaveFinalActivity.
 */
public class ImageEditingActivity extends AppCompatActivity implements OnTouch, View.OnClickListener {
    /**
     * Static, so the next screen reads them without intent extras; they stay null until the first
     * save and are overwritten by each later one.
     */
    public static Bitmap finalEditedBitmapImage;
    public static String _url;
    /**
     * Request codes that let onActivityResult tell a gallery result from a text result.
     */
    private static final int PICK_IMAGE = 1, ADD_TEXT = 2;
    FrameLayout fl_Editor;
    ImageView iv_Photo, iv_Frame;
    /**
     * The text view that now shows the border, or null when none does.
     */
    View selectedText;
    /**
     * Offset from the finger's raw screen position to the view's position, taken at ACTION_DOWN,
     * so dragging keeps the grab point under the finger: with the view at x=200 and a touch at
     * rawX=250, dX=-50, and a move to rawX=300 puts the view at x=250.
     */
    float dX, dY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editing);
        fl_Editor=findViewById(R.id.fl_Editor);
        iv_Photo=findViewById(R.id.iv_Photo);
        iv_Frame=findViewById(R.id.iv_Frame);
        iv_Frame.setImageResource(getIntent().getIntExtra("FrmID",0));
        findViewById(R.id.btn_Gallery).setOnClickListener(this);
        findViewById(R.id.btn_Text).setOnClickListener(this);
        findViewById(R.id.btn_Save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Gallery:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
                break;
            case R.id.btn_Text:
                startActivityForResult(new Intent(this,AddTextActivity.class), ADD_TEXT);
                break;
            case R.id.btn_Save:
                saveImage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the gallery, leaves the photo
        // and texts as they were.
        if (resultCode!=RESULT_OK) {
            return;
        }
        // The picked image arrives as the result intent's data URI, so both the intent and its URI
        // must be present.
        if (requestCode==PICK_IMAGE && data!=null && data.getData()!=null) {
            // try-with-resources closes the stream whether decoding succeeds or the open fails.
            try (InputStream in=getContentResolver().openInputStream(data.getData())) {
                iv_Photo.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                Toast.makeText(this,"Can't open the photo",Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode==ADD_TEXT && AddTextActivity.textBitmap!=null) {
            ImageView text=new ImageView(this);
            text.setImageBitmap(AddTextActivity.textBitmap);
            text.setPadding(4,4,4,4);
            text.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true below claims the whole gesture, so the MOVE events that
                    // follow this DOWN reach this listener.
                    if (event.getActionMasked()==MotionEvent.ACTION_DOWN) {
                        select(v);
                        dX=v.getX()-event.getRawX();
                        dY=v.getY()-event.getRawY();
                    } else if (event.getActionMasked()==MotionEvent.ACTION_MOVE) {
                        v.setX(event.getRawX()+dX);
                        v.setY(event.getRawY()+dY);
                    }
                    return true;
                }
            });
            // Added last and centred, so the new text draws above the views fl_Editor already
            // holds.
            fl_Editor.addView(text,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.CENTER));
            select(text);
        }
    }

    /**
     * The selected text shows a border; only one is selected at a time.
     */
    void select(View text) {
        // Clearing the previous border first keeps at most one text bordered.
        removeBorder();
        text.setBackgroundResource(R.drawable.border);
        selectedText=text;
    }

    /**
     * Does nothing when no text is selected.
     */
    @Override
    public void removeBorder() {
        if (selectedText!=null) {
            selectedText.setBackgroundResource(0);
            selectedText=null;
        }
    }

    /**
     * The border is cleared first, so that it isn't saved with the picture.
     */
    void saveImage() {
        removeBorder();
        finalEditedBitmapImage=AddTextActivity.loadBitmapFromView(fl_Editor);
        // A millisecond timestamp in the name gives each save its own file in the app's external
        // Pictures directory.
        File file=new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),"frame_"+System.currentTimeMillis()+".jpg");
        try (FileOutputStream out=new FileOutputStream(file)) {
            finalEditedBitmapImage.compress(Bitmap.CompressFormat.JPEG,100,out);
        } catch (IOException e) {
            Toast.makeText(this,"Can't save the picture",Toast.LENGTH_SHORT).show();
            // On failure _url keeps its earlier value and the next screen isn't opened, although
            // finalEditedBitmapImage already holds the new render.
            return;
        }
        // Set only after the write succeeded, so the path names a written file.
        _url=file.getAbsolutePath();
        startActivity(new Intent(this,ImageSaveFinalActivity.class));
    }
}
