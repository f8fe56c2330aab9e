package com.telbelia.faxgo.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Something placed on a StickerView. Its content spans (0, 0)-(getWidth(), getHeight()) and the
 * matrix maps that onto the view (translate, scale, rotate).
 */
public abstract class Sticker {

    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private Matrix cacheMatrix;
    private boolean showZoomIcon;
    private boolean showDeleteIcon;

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the content in its own coordinates; the caller has applied the matrix. */
    protected abstract void drawContent(Canvas canvas);

    /** Draws the sticker in view coordinates. */
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public Matrix getCacheMatrix() {
        return cacheMatrix;
    }

    /** A saved placement: when set before the sticker is added, it replaces the default one. */
    public void setCacheMatrix(Matrix cacheMatrix) {
        this.cacheMatrix = cacheMatrix;
    }

    public boolean isShowZoomIcon() {
        return showZoomIcon;
    }

    public void setShowZoomIcon(boolean showZoomIcon) {
        this.showZoomIcon = showZoomIcon;
    }

    public boolean isShowDeleteIcon() {
        return showDeleteIcon;
    }

    public void setShowDeleteIcon(boolean showDeleteIcon) {
        this.showDeleteIcon = showDeleteIcon;
    }

    /** Scale of the matrix (1 = content pixels are view pixels). */
    public float getCurrentScale() {
        matrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /** Clockwise rotation of the matrix in degrees, -180..180. */
    public float getCurrentAngle() {
        matrix.getValues(values);
        return (float) Math.toDegrees(-Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]));
    }

    /** The four corners in view coordinates: left-top, right-top, left-bottom, right-bottom (x, y pairs). */
    public float[] getMappedCorners() {
        float[] p = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(p);
        return p;
    }

    /** Axis-aligned bounds of the sticker in view coordinates. */
    public RectF getMappedBound() {
        RectF r = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(r);
        return r;
    }

    public PointF getMappedCenter() {
        float[] p = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(p);
        return new PointF(p[0], p[1]);
    }

    /** Whether a view point lies on the (possibly rotated) sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) return false;
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[0] <= getWidth() && p[1] >= 0 && p[1] <= getHeight();
    }
}
