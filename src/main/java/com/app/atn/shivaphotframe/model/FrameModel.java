package com.app.atn.shivaphotframe.model;

/**
 * One frame: the mipmap id that the editor draws and the thumbnail that the grid shows.
 */
public class FrameModel {
    private int frmId;
    private int frmThumb;

    public FrameModel(int frmId, int frmThumb) {
        this.frmId = frmId;
        this.frmThumb = frmThumb;
    }

    public int getFrmId() {
        return frmId;
    }

    public int getFrmThumb() {
        return frmThumb;
    }
}
