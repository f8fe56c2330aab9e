/*
 * setPercent clamps the value and invalidates. onDraw then sizes a ring and an inner wedge from
 * the smaller side of the padded content area, so the drawing stays round and centred in any
 * aspect ratio.
 */
package com.telbelia.faxgo.device.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pie progress: a ring with a sector filled clockwise from 12 o'clock for the percentage done.
 */
public class SectorProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int percent;

    public SectorProgressView(Context context) {
        this(context, null);
    }

    public SectorProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectorProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getPercent() {
        return percent;
    }

    /** Values are clamped to 0..100. */
    public void setPercent(int percent) {
        // For example, 150 is stored as 100 and -5 as 0.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Nothing is drawn when the padding leaves no room.
        if (size <= 0) return;
        // For a size of 160 px the stroke is 10 px and r in the next lines is 75, so the ring's
        // outer edge touches the content edge.
        float stroke = Math.max(1f, size / 16f);
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float r = size / 2f - stroke / 2f;
        rect.set(cx - r, cy - r, cx + r, cy + r);
        paint.setColor(Color.parseColor("#1E88E5"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawOval(rect, paint);
        // The inset leaves a gap between the ring and the wedge. With a 10 px stroke, the ring's
        // inner edge is at radius 70 and the wedge's radius is 60.
        float inset = stroke * 1.5f;
        rect.inset(inset, inset);
        paint.setStyle(Paint.Style.FILL);
        // The sweep starts at -90° (12 o'clock) and goes clockwise. 25 percent gives 90°, ending
        // at 3 o'clock. useCenter true closes the arc into a filled sector.
        canvas.drawArc(rect, -90f, 360f * percent / 100f, true, paint);
    }
}
