/*
 * Shows a message under a StateIcon drawable, with a ValueAnimator rotating the loading arc.
 * setState picks the icon and text, then starts the spin when the loading state is on screen and
 * cancels it otherwise; show starts it for a loading state set earlier, and dismiss cancels it so
 * the infinite animator does not keep running.
 */
package com.telbelia.faxgo.ui.widget;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.animation.LinearInterpolator;

import com.telbelia.faxgo.databinding.DialogProgressBinding;

/**
 * Progress dialog with three states: 0 loading (spinning arc), 1 failed (cross), 2 succeeded
 * (tick), each with a message under the icon.
 */
public class CustomProgressDialog extends Dialog {

    public static final int STATE_LOADING = 0;
    public static final int STATE_FAILED = 1;
    public static final int STATE_SUCCESS = 2;

    private final DialogProgressBinding binding;
    private final StateIcon icon;
    /**
     * One turn of 0 to 360 degrees per 1000 ms at constant speed, so the arc advances 0.36 degree
     * per ms.
     */
    private final ValueAnimator spin = ValueAnimator.ofFloat(0f, 360f);

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
        // Must precede setContentView, as window features cannot be requested once content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogProgressBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // Icon side is 40 dp; at density 2 that is 80 px with a 6 px stroke.
        icon = new StateIcon(getContext().getResources().getDisplayMetrics().density);
        binding.imageProgress.setImageDrawable(icon);
        spin.setDuration(1000);
        spin.setRepeatCount(ValueAnimator.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        spin.addUpdateListener(a -> {
            icon.angle = (float) a.getAnimatedValue();
            icon.invalidateSelf();
        });
    }

    /**
     * @param state   0 loading, 1 failed, 2 succeeded; other values are taken as loading
     * @param message text shown under the icon
     */
    public void setState(int state, String message) {
        // setState(5, msg) thus shows the spinning arc, like setState(0, msg).
        icon.state = state == STATE_FAILED || state == STATE_SUCCESS ? state : STATE_LOADING;
        icon.invalidateSelf();
        binding.textMessage.setText(message);
        if (icon.state == STATE_LOADING && isShowing()) {
            // isStarted guards against restarting the spin from zero on repeated loading calls.
            if (!spin.isStarted()) spin.start();
        } else {
            spin.cancel();
        }
    }

    @Override
    public void show() {
        super.show();
        if (icon.state == STATE_LOADING && !spin.isStarted()) spin.start();
    }

    @Override
    public void dismiss() {
        // Cancelled first so the animator stops updating the icon of a dialog that is gone.
        spin.cancel();
        super.dismiss();
    }

    /** Draws the icon of the current state in code, so no image resources are needed. */
    private static class StateIcon extends Drawable {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final int size;
        int state;
        float angle;

        StateIcon(float density) {
            size = (int) (40 * density);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(3 * density);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // The icon fills the largest square centred in the bounds, inset by the stroke width
            // so the stroke is not clipped at the edge.
            float s = Math.min(b.width(), b.height());
            float pad = paint.getStrokeWidth();
            RectF r = new RectF(b.centerX() - s / 2 + pad, b.centerY() - s / 2 + pad,
                    b.centerX() + s / 2 - pad, b.centerY() + s / 2 - pad);
            if (state == STATE_LOADING) {
                paint.setColor(Color.parseColor("#1E88E5"));
                // A 270-degree arc leaves a quarter-circle gap, and the moving start angle makes
                // it spin.
                canvas.drawArc(r, angle, 270, false, paint);
                return;
            }
            paint.setColor(state == STATE_SUCCESS ? Color.parseColor("#4CD864") : Color.parseColor("#F44336"));
            canvas.drawOval(r, paint);
            // Tick and cross points are fractions of the circle's width w from its corners, so
            // they scale with the icon.
            float w = r.width();
            if (state == STATE_SUCCESS) {
                canvas.drawLine(r.left + w * 0.25f, r.top + w * 0.52f, r.left + w * 0.43f, r.top + w * 0.70f, paint);
                canvas.drawLine(r.left + w * 0.43f, r.top + w * 0.70f, r.left + w * 0.75f, r.top + w * 0.34f, paint);
            } else {
                canvas.drawLine(r.left + w * 0.32f, r.top + w * 0.32f, r.right - w * 0.32f, r.bottom - w * 0.32f, paint);
                canvas.drawLine(r.right - w * 0.32f, r.top + w * 0.32f, r.left + w * 0.32f, r.bottom - w * 0.32f, paint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent, since the strokes cover only part of the bounds.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
