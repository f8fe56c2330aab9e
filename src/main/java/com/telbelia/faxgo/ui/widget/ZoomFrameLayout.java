/*
 * Lets the user pinch-zoom and drag the first child view of this frame. A touch listener tracks
 * whether a drag, a pinch or nothing is in progress and hands every event to a
 * ScaleGestureDetector, whose onScale callback in this class changes the scale and shifts the
 * offset. After each event in a drag or pinch, the offset is clamped and the scale and translation
 * are written to the child with its pivot at the top-left corner. The fields scale, dx and dy
 * persist between gestures, so each gesture continues from where the last one stopped.
 */
package com.telbelia.faxgo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

public class ZoomFrameLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {

    private enum Mode {
        NONE,
        DRAG,
        ZOOM
    }

    private static final String TAG = "ZoomLayout";
    /**
     * The scale is clamped to the range 1 to 4; at 1 the child is shown at its own size.
     */
    private static final float MIN_ZOOM = 1.0f;
    private static final float MAX_ZOOM = 4.0f;

    private Mode mode = Mode.NONE;
    private float scale = 1.0f;
    private float lastScaleFactor = 0f;
    /**
     * The finger position minus the saved offset, so that the current position minus this value
     * gives the total offset.
     */
    private float startX = 0f;
    private float startY = 0f;
    private float dx = 0f;
    private float dy = 0f;
    /**
     * The offset at the end of the last single-finger gesture, used as the base for the next drag.
     */
    private float prevDx = 0f;
    private float prevDy = 0f;

    public ZoomFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public ZoomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        Log.i(TAG, "DOWN");
                        // Panning starts only when zoomed in; at scale 1 there is no extra content
                        // to move to.
                        if (scale > MIN_ZOOM) {
                            mode = Mode.DRAG;
                            // Subtracting the saved offset makes the drag continue from it: with
                            // prevDx -50 and a touch at x 200, startX is 250, and moving to x 180
                            // gives dx -70.
                            startX = event.getX() - prevDx;
                            startY = event.getY() - prevDy;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == Mode.DRAG) {
                            dx = event.getX() - startX;
                            dy = event.getY() - startY;
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        mode = Mode.ZOOM;
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        mode = Mode.NONE;
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.i(TAG, "UP");
                        mode = Mode.NONE;
                        prevDx = dx;
                        prevDy = dy;
                        break;
                }

                // The detector sees every event, but onScale runs only while two or more fingers
                // pinch.
                scaleDetector.onTouchEvent(event);

                if ((mode == Mode.DRAG && scale >= MIN_ZOOM) || mode == Mode.ZOOM) {
                    // Keeps scrolling parents from taking over the gesture while it pans or zooms.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // With the pivot at the top-left, the scaled child overhangs by width times
                    // (scale - 1); dx is kept between minus that and 0, so no gap opens at either
                    // edge. For width 1000 and scale 2, maxDx is 1000, so dx -1200 becomes -1000
                    // and dx 30 becomes 0.
                    float maxDx = child().getWidth() * (scale - 1);
                    float maxDy = child().getHeight() * (scale - 1);
                    dx = Math.min(Math.max(dx, -maxDx), 0);
                    dy = Math.min(Math.max(dy, -maxDy), 0);
                    Log.i(TAG, "Width: " + child().getWidth() + ", scale " + scale + ", dx " + dx
                            + ", max " + maxDx);
                    applyScaleAndTranslation();
                }

                return true;
            }
        });
    }

    private void applyScaleAndTranslation() {
        child().setScaleX(scale);
        child().setScaleY(scale);
        // A top-left pivot lets dx and dy act as plain screen offsets of the child's origin.
        child().setPivotX(0);
        child().setPivotY(0);
        child().setTranslationX(dx);
        child().setTranslationY(dy);
    }

    private View child() {
        return getChildAt(0);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true makes the detector deliver onScale events for this pinch.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        Log.i(TAG, "onScale(), scaleFactor = " + scaleFactor);
        // The step is applied when no factor has been stored yet or the new factor has the same
        // sign as the stored one; otherwise the stored factor is cleared and this step is skipped.
        if (lastScaleFactor == 0f || (Math.signum(scaleFactor) == Math.signum(lastScaleFactor))) {
            float prevScale = this.scale;
            this.scale *= scaleFactor;
            this.scale = Math.max(MIN_ZOOM, Math.min(scale, MAX_ZOOM));
            lastScaleFactor = scaleFactor;
            // The ratio actually applied after clamping; at scale 3.5 a factor of 1.2 gives 4.2,
            // clamped to 4, so the ratio is about 1.143, and at the limit it is 1 and the offset
            // does not move.
            float factor = this.scale / prevScale;
            Log.d(TAG, "onScale, adjustedScaleFactor = " + factor);
            Log.d(TAG, "onScale, BEFORE dx/dy = " + dx + "/" + dy);
            float focusX = detector.getFocusX();
            float focusy = detector.getFocusY();
            Log.d(TAG, "onScale, focusX/focusy = " + focusX + "/" + focusy);
            // This keeps the content under the pinch focus in place: with dx 0, focus 100 and
            // ratio 2, dx becomes -100, and the content that was at screen x 100 is drawn at -100
            // + 2 × 100 = 100.
            dx = dx + (dx - focusX) * (factor - 1);// 基于focus要放大的点
            dy = dy + (dy - focusy) * (factor - 1);
            Log.d(TAG, "onScale, dx/dy = " + dx + "/" + dy);
        } else {
            lastScaleFactor = 0f;
        }
        return true;

    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Do nothing
    }
}
