/*
 * Holds one enhancement preview for a list: bitmap, label and strength are fixed at construction,
 * and only the check flag can change afterwards.
 */
package com.telbelia.faxgo.bean;

import android.graphics.Bitmap;

/** A preview of one image enhancement: the processed bitmap, its label and its strength. */
public class AlgorithmBean {
    private final Bitmap bitmap;

    private final String text;

    /**
     * The one mutable field; setCheck changes it in place.
     */
    private boolean check;

    private final int progress;

    public AlgorithmBean(Bitmap bitmap, String text, boolean check, int progress) {
        this.bitmap = bitmap;
        this.text = text;
        this.check = check;
        this.progress = progress;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getText() {
        return text;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getProgress() {
        return progress;
    }
}
