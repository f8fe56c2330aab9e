/*
 * Draws a tutorial overlay in steps that share the hole rectangle. show() attaches the hint view
 * and the overlay to the decor view and listens to the target's layout changes, each of which
 * requests a new layout and a redraw. onLayout and onDraw both recompute the hole from the
 * target's window position. onLayout then places the hint next to the hole, and onDraw fills the
 * overlay and clears the hole. hide() removes the listener and the overlay.
 */
package com.telbelia.faxgo.main.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Full-screen coach mark laid over the activity's decor view: a dimmed background with a clear
 * hole around the target view (rectangle or circle) and a custom hint view placed beside the
 * target. A tap anywhere calls the click listener and, with setOnclickExit(true), removes it.
 * Built through {@link Builder}.
 */
@SuppressLint("ViewConstructor")
public class GuideView extends FrameLayout {

    public enum Direction {LEFT_BOTTOM, LEFT_TOP}

    public enum MyShape {RECTANGULAR, CIRCULAR}

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private final Activity activity;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF hole = new RectF();
    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.LEFT_BOTTOM;
    private MyShape shape = MyShape.RECTANGULAR;
    private int offsetX, offsetY;
    /**
     * This is an ARGB color: alpha 0xCC makes it black at about 80 percent opacity.
     */
    private int bgColor = 0xCC000000;
    private boolean onClickExit;
    private OnClickCallback onClickCallback;

    private GuideView(Activity activity) {
        super(activity);
        this.activity = activity;
        // FrameLayout skips onDraw unless willNotDraw is turned off.
        setWillNotDraw(false);
        setClickable(true);
        // A software layer lets the CLEAR mode punch the hole through the dimming.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // CLEAR makes every pixel this paint touches fully transparent, erasing the dimming inside
        // the hole.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    private final OnLayoutChangeListener targetLayoutListener = (v, l, t, r, b, ol, ot, or, ob) -> {
        requestLayout();
        invalidate();
    };

    /** Adds the overlay to the decor view; it follows the target's layout until hidden. */
    public void show() {
        // Calling show() twice would otherwise add the listener twice and fail when adding a view
        // that already has a parent.
        if (getParent() != null) return;
        if (targetView != null) targetView.addOnLayoutChangeListener(targetLayoutListener);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (customGuideView != null) {
            // A view can have only one parent, so the hint is removed from any earlier parent
            // before it is added here.
            if (customGuideView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customGuideView.getParent()).removeView(customGuideView);
            }
            addView(customGuideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        // When the overlay is not attached, the instanceof check skips the removal, so hide() also
        // returns quietly before show().
        if (targetView != null) targetView.removeOnLayoutChangeListener(targetLayoutListener);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }

    /** Target bounds in this view's coordinates. */
    private void updateHole() {
        hole.setEmpty();
        // An empty hole also makes onLayout and onDraw skip hint placement and the cut; a width of
        // 0 covers a target that has not been laid out yet.
        if (targetView == null || targetView.getWidth() == 0) return;
        int[] t = new int[2], me = new int[2];
        targetView.getLocationInWindow(t);
        getLocationInWindow(me);
        // Both positions are in window coordinates, so the difference is the target's offset
        // inside the overlay: a target at (120, 400) and the overlay at (0, 0) give a hole
        // starting at (120, 400).
        float l = t[0] - me[0], top = t[1] - me[1];
        hole.set(l, top, l + targetView.getWidth(), top + targetView.getHeight());
        if (shape == MyShape.CIRCULAR) {
            // Makes a square around the target's centre, using half its longer side as the radius:
            // an 80 by 40 target centred at (160, 420) gives r = 40 and the square 120..200 by
            // 380..460.
            float r = Math.max(hole.width(), hole.height()) / 2f;
            float cx = hole.centerX(), cy = hole.centerY();
            hole.set(cx - r, cy - r, cx + r, cy + r);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateHole();
        // Without a hint or a hole, the hint keeps the place FrameLayout's own layout gave it.
        if (customGuideView == null || hole.isEmpty()) return;
        int w = customGuideView.getMeasuredWidth(), h = customGuideView.getMeasuredHeight();
        // The hint's right edge sits at the hole's left edge, moved by offsetX. LEFT_TOP puts the
        // hint's bottom offsetY above the hole; otherwise its top goes offsetY below. A hole at
        // left 120 with a 200-wide hint gives x = -80, which the clamp below raises to 0.
        int x = (int) hole.left - w + offsetX;
        int y = direction == Direction.LEFT_TOP ? (int) hole.top - h - offsetY : (int) hole.bottom + offsetY;
        // Keeps the hint inside the overlay; a hint larger than the overlay is placed at 0.
        x = Math.max(0, Math.min(getWidth() - w, x));
        y = Math.max(0, Math.min(getHeight() - h, y));
        customGuideView.layout(x, y, x + w, y + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bgColor);
        updateHole();
        if (hole.isEmpty()) return;
        if (shape == MyShape.CIRCULAR) {
            canvas.drawOval(hole, paint);
        } else {
            // Converts 8 dp corners to pixels: a density of 2.75 gives 22 px.
            float r = 8 * getResources().getDisplayMetrics().density;
            canvas.drawRoundRect(hole, r, r, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP acts, so one tap fires once, and hide() runs before the callback.
        // Returning true consumes every event, so nothing beneath the overlay is touched while it
        // shows.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (onClickExit) hide();
            if (onClickCallback != null) onClickCallback.onClickedGuideView();
        }
        return true;
    }

    /**
     * Holds the same defaults as GuideView. Each build() makes a new overlay, which is not shown
     * until show() is called on it.
     */
    public static class Builder {
        private View targetView;
        private View customGuideView;
        private Direction direction = Direction.LEFT_BOTTOM;
        private MyShape shape = MyShape.RECTANGULAR;
        private int offsetX, offsetY;
        private int bgColor = 0xCC000000;
        private boolean onClickExit;
        private OnClickCallback onClickCallback;

        public Builder setTargetView(View targetView) {
            this.targetView = targetView;
            return this;
        }

        public Builder setCustomGuideView(View customGuideView) {
            this.customGuideView = customGuideView;
            return this;
        }

        public Builder setDirction(Direction direction) {
            this.direction = direction;
            return this;
        }

        /** Shifts the hint view: x to the right, y away from the target. */
        public Builder setOffset(int x, int y) {
            offsetX = x;
            offsetY = y;
            return this;
        }

        public Builder setShape(MyShape shape) {
            this.shape = shape;
            return this;
        }

        public Builder setBgColor(int color) {
            bgColor = color;
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            onClickCallback = callback;
            return this;
        }

        public Builder setOnclickExit(boolean exit) {
            onClickExit = exit;
            return this;
        }

        public GuideView build(Activity activity) {
            GuideView v = new GuideView(activity);
            v.targetView = targetView;
            v.customGuideView = customGuideView;
            v.direction = direction;
            v.shape = shape;
            v.offsetX = offsetX;
            v.offsetY = offsetY;
            v.bgColor = bgColor;
            v.onClickExit = onClickExit;
            v.onClickCallback = onClickCallback;
            return v;
        }
    }
}
