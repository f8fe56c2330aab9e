/*
 * Draws a pill-shaped toggle whose fill colour and knob side follow one boolean; a click or
 * setOpened changes it and asks for a redraw.
 */
package com.telbelia.faxgo.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off toggle. A click flips the state before the click listener runs, so the listener reads
 * the new state through isOpened().
 */
public class SwitchView extends View {

    private static final int COLOR_ON = Color.parseColor("#4CD864");
    private static final int COLOR_OFF = Color.parseColor("#E3E3E3");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        if (this.opened != opened) {
            this.opened = opened;
            invalidate();
        }
    }

    @Override
    public boolean performClick() {
        // Flipping before super.performClick means the listener, which super calls, already sees
        // the new state.
        setOpened(!opened);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Asks for 50 by 30 dp; at density 2 that is 100 by 60 px, kept unless the spec is exact
        // or an at-most limit is smaller.
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec),
                resolveSize((int) (30 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) return;
        float r = h / 2f;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(opened ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(rect, r, r, paint);
        // The knob centre sits one radius in from the right end when on, and from the left end
        // when off.
        float cx = opened ? rect.right - r : rect.left + r;
        paint.setColor(Color.WHITE);
        // The knob is inset by at least 2 px, or by h/15 on taller switches: at h = 60 the inset
        // is 4, so the knob radius is 26.
        canvas.drawCircle(cx, rect.centerY(), r - Math.max(2f, h / 15f), paint);
    }
}
