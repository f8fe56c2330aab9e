package com.telbelia.faxgo.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Sticker showing a drawable (signature, image). It also carries the bitmaps the editing screens
 * keep with it: source, original, full-resolution and scaled versions, and the file path.
 */
public class DrawableSticker extends Sticker {

    private Drawable drawable;
    private String path;
    private Bitmap srcBMP;
    private Bitmap originalBitmap;
    private Bitmap binBMP;
    private Bitmap scaleBinBMP;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    // A bitmap spans its pixels, as the screens draw it when they save the page: a BitmapDrawable
    // made without Resources would scale its intrinsic size by the screen density.
    @Override
    public int getWidth() {
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap().getWidth();
        int w = drawable == null ? 0 : drawable.getIntrinsicWidth();
        return w > 0 ? w : drawable == null ? 1 : Math.max(1, drawable.getBounds().width());
    }

    @Override
    public int getHeight() {
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap().getHeight();
        int h = drawable == null ? 0 : drawable.getIntrinsicHeight();
        return h > 0 ? h : drawable == null ? 1 : Math.max(1, drawable.getBounds().height());
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (drawable == null) return;
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Bitmap getSrcBMP() {
        return srcBMP;
    }

    public void setSrcBMP(Bitmap srcBMP) {
        this.srcBMP = srcBMP;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public void setOriginalBitmap(Bitmap originalBitmap) {
        this.originalBitmap = originalBitmap;
    }

    public Bitmap getBinBMP() {
        return binBMP;
    }

    public void setBinBMP(Bitmap binBMP) {
        this.binBMP = binBMP;
    }

    public Bitmap getScaleBinBMP() {
        return scaleBinBMP;
    }

    public void setScaleBinBMP(Bitmap scaleBinBMP) {
        this.scaleBinBMP = scaleBinBMP;
    }
}
