/*
 * Applies one scale-and-offset transform to both drawing and touch. dispatchDraw shifts by
 * (transX, transY) and then scales the children, and dispatchTouchEvent maps each touch back
 * through the inverse before the list sees it, so items and scrolling work in unscaled
 * coordinates. Both gesture detectors read the raw screen events and change the shared scale and
 * offsets. zoomTo and onScroll then pass those values through clamp, which keeps the enlarged
 * content covering the view.
 */
package com.telbelia.faxgo.faxdispose.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose content can be pinch-zoomed (1x to 3x, double tap toggles 2x). While zoomed,
 * a drag pans sideways over the enlarged content and scrolls the list vertically; touches reach
 * the items in content coordinates. Zoom is off until setEnableScale(true).
 */
public class ZoomRecyclerView extends RecyclerView {

    private static final float MAX_SCALE = 3f;
    private boolean enableScale;
    private float scale = 1f;
    /**
     * Offsets in screen pixels; clamp keeps each between the view size times (1 - scale) and 0.
     */
    private float transX, transY;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ZoomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // getScaleFactor is relative to the previous event, so it multiplies the current
                // scale rather than replacing it.
                zoomTo(scale * d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > 1f) {
                    transX -= dx;
                    // Vertical movement goes to the list; the zoom offset takes it only at an end.
                    if (!canScrollVertically(dy > 0 ? 1 : -1)) transY -= dy;
                    clamp();
                    invalidate();
                }
                // dispatchTouchEvent ignores this result; the list still gets its own transformed
                // copy of the event.
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(scale > 1f ? 1f : 2f, e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setEnableScale(boolean enable) {
        enableScale = enable;
        // The focus point does not matter here: at 1x clamp forces both offsets to 0.
        if (!enable) zoomTo(1f, 0, 0);
    }

    private void zoomTo(float newScale, float fx, float fy) {
        // Example at 1x with offset 0, double tap at x = 500: newScale 2 gives transX = 500 - 500
        // * 2 = -500, and the content point (500 + 500) / 2 = 500 stays under the finger.
        newScale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        // Keeps the content point under the focus where it is.
        transX = fx - (fx - transX) * newScale / scale;
        transY = fy - (fy - transY) * newScale / scale;
        scale = newScale;
        clamp();
        invalidate();
    }

    private void clamp() {
        // With width 1000 at scale 2, transX stays in [-1000, 0]; at 1x, or before layout when the
        // size is 0, both bounds are 0 and the offset resets.
        transX = Math.min(0, Math.max(getWidth() * (1 - scale), transX));
        transY = Math.min(0, Math.max(getHeight() * (1 - scale), transY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!enableScale) return super.dispatchTouchEvent(ev);
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        // Only the copy gets the cancel action and the transform; the caller's event is left as it
        // was.
        MotionEvent e = MotionEvent.obtain(ev);
        // While pinching, the list and its items get ACTION_CANCEL instead of moves, so a
        // two-finger zoom neither scrolls the list nor clicks an item.
        if (scaleDetector.isInProgress() && e.getActionMasked() != MotionEvent.ACTION_UP) {
            e.setAction(MotionEvent.ACTION_CANCEL);
        }
        Matrix inverse = new Matrix();
        // A screen point p maps to (p - trans) / scale: at scale 2 with transX -500, a touch at x
        // 300 reaches the items at x 400.
        inverse.setTranslate(-transX, -transY);
        inverse.postScale(1f / scale, 1f / scale);
        e.transform(inverse);
        boolean handled = super.dispatchTouchEvent(e);
        // obtain takes the copy from a pool, so it goes back once dispatched.
        e.recycle();
        return handled;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Translate then scale is the forward form of the inverse used for touches, so drawn and
        // touched positions agree.
        canvas.translate(transX, transY);
        canvas.scale(scale, scale);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
