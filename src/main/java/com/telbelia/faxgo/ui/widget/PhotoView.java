package com.telbelia.faxgo.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that fits its image centred in the view (the base rect) and lets the user pinch,
 * double-tap and drag to zoom and pan it. disenable() turns the gestures off so taps reach the
 * click listener; getInfo() describes where the image is drawn.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mAnimMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mWidgetRect = new RectF();
    private final RectF mBaseRect = new RectF();
    private final RectF mImgRect = new RectF();
    private float mScale = 1f;
    private boolean isEnable = true;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(mScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                mAnimMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(mScale > 1f ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                performClick();
                return true;
            }
        });
        initBase();
    }

    /** The scale type is always MATRIX; other values are ignored. */
    @Override
    public void setScaleType(ScaleType scaleType) {
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        initBase();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        initBase();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initBase();
    }

    /** Turns zoom and pan off; touches then behave as on a plain ImageView. */
    public void disenable() {
        isEnable = false;
    }

    /** Drops any zoom and pan and fits the current image again. */
    public void reset() {
        initBase();
    }

    public Info getInfo() {
        return new Info(mWidgetRect, mImgRect, mBaseRect, mScale);
    }

    private void initBase() {
        if (mBaseMatrix == null) return; // called from the super constructor
        mAnimMatrix.reset();
        mScale = 1f;
        mWidgetRect.set(0, 0, getWidth(), getHeight());
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            mBaseMatrix.reset();
            mBaseRect.setEmpty();
            mImgRect.setEmpty();
            setImageMatrix(mBaseMatrix);
            return;
        }
        float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        float s = Math.min(getWidth() / dw, getHeight() / dh);
        mBaseMatrix.setScale(s, s);
        mBaseMatrix.postTranslate((getWidth() - dw * s) / 2f, (getHeight() - dh * s) / 2f);
        mBaseRect.set(0, 0, dw, dh);
        mBaseMatrix.mapRect(mBaseRect);
        applyMatrix();
    }

    private void zoomTo(float scale, float px, float py) {
        scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        float f = scale / mScale;
        mScale = scale;
        mAnimMatrix.postScale(f, f, px, py);
        applyMatrix();
    }

    /** Keeps the image centred where it is smaller than the view, and edge to edge elsewhere. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d == null || mBaseRect.isEmpty()) return;
        for (int pass = 0; pass < 2; pass++) {
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mAnimMatrix);
            mImgRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mDrawMatrix.mapRect(mImgRect);
            if (pass == 1) break;
            mAnimMatrix.postTranslate(fix(mImgRect.left, mImgRect.right, getWidth()),
                    fix(mImgRect.top, mImgRect.bottom, getHeight()));
        }
        setImageMatrix(mDrawMatrix);
    }

    private static float fix(float start, float end, float size) {
        if (end - start <= size) return (size - (end - start)) / 2f - start;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (!isEnable || mImgRect.isEmpty()) return super.canScrollHorizontally(direction);
        return direction > 0 ? mImgRect.right > getWidth() + 0.5f : mImgRect.left < -0.5f;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnable) return super.onTouchEvent(event);
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) mGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Snapshot of the geometry: mRect is the view, mBaseRect the fitted image before user zoom,
     * mImgRect the image as drawn now, and mScale the user zoom on top of the fit (1 = none).
     */
    public static class Info {
        public final RectF mRect = new RectF();
        public final RectF mImgRect = new RectF();
        public final RectF mBaseRect = new RectF();
        public final float mScale;

        public Info(RectF rect, RectF imgRect, RectF baseRect, float scale) {
            mRect.set(rect);
            mImgRect.set(imgRect);
            mBaseRect.set(baseRect);
            mScale = scale;
        }
    }
}
