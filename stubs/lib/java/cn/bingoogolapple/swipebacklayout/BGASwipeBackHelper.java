// Stand-in for BGASwipeBackLayout (cn.bingoogolapple.swipebacklayout), a replacement for the project's runs and tests.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.view.WindowCallbackWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe-to-go-back for one activity. It wraps the activity window's callback, so a drag to the
 * right (from the left edge by default) slides the window content with the finger: past the
 * threshold it calls {@link Delegate#onSwipeBackLayoutExecuted()}, otherwise it springs back and
 * calls {@link Delegate#onSwipeBackLayoutCancel()}. Drags starting on a view of a class given to
 * {@link #init} are left to that view. Create it in onCreate, before super.onCreate.
 */
public class BGASwipeBackHelper {

    public interface Delegate {
        /** false turns swipe-back off for the activity. */
        boolean isSupportSwipeBack();

        /** slideOffset from 0 (not moved) to 1 (moved by its full width). */
        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        /** The swipe went past the threshold; the activity usually calls swipeBackward() here. */
        void onSwipeBackLayoutExecuted();
    }

    private static final List<Class<? extends View>> problemViewClasses = new ArrayList<>();

    private final Activity activity;
    private final Delegate delegate;
    private final int touchSlop;
    private final float edgeSize;
    private boolean enabled = true;
    private boolean onlyTrackingLeftEdge = true;
    private float threshold = 0.3f;
    private boolean tracking, sliding;
    private float downX, downY;

    /** Remembers view classes (such as horizontally scrolling ones) on which drags never swipe back. */
    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
        problemViewClasses.clear();
        if (problemViewClassList != null) problemViewClasses.addAll(problemViewClassList);
    }

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
        ViewConfiguration vc = ViewConfiguration.get(activity);
        touchSlop = vc.getScaledTouchSlop();
        edgeSize = 20 * activity.getResources().getDisplayMetrics().density;
        Window window = activity.getWindow();
        window.setCallback(new WindowCallbackWrapper(window.getCallback()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                return handle(event, this) || super.dispatchTouchEvent(event);
            }
        });
    }

    public BGASwipeBackHelper setSwipeBackEnable(boolean enable) {
        enabled = enable;
        return this;
    }

    /** true (default): only drags starting at the left edge; false: anywhere. */
    public BGASwipeBackHelper setIsOnlyTrackingLeftEdge(boolean onlyTrackingLeftEdge) {
        this.onlyTrackingLeftEdge = onlyTrackingLeftEdge;
        return this;
    }

    /** Share of the width (0..1, default 0.3) past which releasing finishes the swipe. */
    public BGASwipeBackHelper setSwipeBackThreshold(float threshold) {
        if (threshold > 0 && threshold < 1) this.threshold = threshold;
        return this;
    }

    public boolean isSliding() { return sliding; }

    /** Finishes the activity (back navigation, e.g. from onBackPressed). */
    public void backward() {
        activity.finish();
    }

    /** Finishes the activity after a completed swipe, without a closing animation. */
    public void swipeBackward() {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    /** The whole window content (the decor view's only child), which slides with the finger. */
    private View content() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return decor.getChildCount() > 0 ? decor.getChildAt(0) : decor;
    }

    private boolean handle(MotionEvent e, WindowCallbackWrapper wrapper) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                sliding = false;
                downX = e.getRawX();
                downY = e.getRawY();
                tracking = enabled && delegate.isSupportSwipeBack() && (!onlyTrackingLeftEdge || downX <= edgeSize)
                        && !onProblemView(activity.getWindow().getDecorView(), (int) downX, (int) downY);
                return false;
            case MotionEvent.ACTION_MOVE: {
                if (!tracking) return false;
                float dx = e.getRawX() - downX;
                if (!sliding) {
                    if (dx > touchSlop && dx > Math.abs(e.getRawY() - downY)) {
                        sliding = true;
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        wrapper.getWrapped().dispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else {
                        if (Math.abs(e.getRawY() - downY) > touchSlop) tracking = false;
                        return false;
                    }
                }
                View content = content();
                float x = Math.max(0, dx);
                content.setTranslationX(x);
                delegate.onSwipeBackLayoutSlide(content.getWidth() == 0 ? 0 : Math.min(1, x / content.getWidth()));
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                tracking = false;
                if (!sliding) return false;
                View content = content();
                boolean executed = e.getActionMasked() == MotionEvent.ACTION_UP
                        && content.getTranslationX() > content.getWidth() * threshold;
                sliding = false;
                if (executed) {
                    delegate.onSwipeBackLayoutSlide(1);
                    delegate.onSwipeBackLayoutExecuted();
                } else {
                    content.setTranslationX(0);
                    delegate.onSwipeBackLayoutCancel();
                }
                return true;
            }
            default:
                return sliding;
        }
    }

    private static boolean onProblemView(View v, int x, int y) {
        if (problemViewClasses.isEmpty() || v.getVisibility() != View.VISIBLE) return false;
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        if (x < loc[0] || y < loc[1] || x >= loc[0] + v.getWidth() || y >= loc[1] + v.getHeight()) return false;
        for (Class<? extends View> c : problemViewClasses) if (c.isInstance(v)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (onProblemView(g.getChildAt(i), x, y)) return true;
        }
        return false;
    }
}
