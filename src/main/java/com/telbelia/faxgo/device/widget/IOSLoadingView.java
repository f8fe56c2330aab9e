/*
 * onDraw paints one frame and, while the view is shown, advances step and posts the next redraw,
 * so the animation drives itself with no timer. onMeasure asks for 36 dp squared unless the parent
 * dictates a size.
 */
package com.telbelia.faxgo.device.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Spinning activity indicator: twelve spokes whose shading turns one step every 80 ms while the
 * view is shown.
 */
public class IOSLoadingView extends View {

    private static final int SPOKES = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step;

    public IOSLoadingView(Context context) {
        this(context, null);
    }

    public IOSLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IOSLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 this requests 72 px. resolveSize still honours an exact or at-most size
        // from the parent.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        // Skips drawing before layout has given the view a size.
        if (r <= 0) return;
        paint.setStrokeWidth(r / 6f);
        canvas.save();
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        for (int i = 0; i < SPOKES; i++) {
            // The leading spoke is darkest, the ones behind it fade out.
            paint.setAlpha(255 - ((i + SPOKES - step) % SPOKES) * 200 / SPOKES);
            canvas.drawLine(0, -r * 0.45f, 0, -r * 0.9f, paint);
            canvas.rotate(360f / SPOKES);
        }
        canvas.restore();
        if (isShown()) {
            // Stepping down modulo 12 (0, 11, 10, ...) moves the darkest spoke, the one where i
            // equals step, 30° counterclockwise per frame. The clockwise neighbour gets alpha 255
            // - 1*200/12 = 239, and the counterclockwise neighbour gets 255 - 11*200/12 = 72.
            step = (step + SPOKES - 1) % SPOKES;
            // Once the view is not shown, no further frame is posted. The loop starts again only
            // when something redraws the view.
            postInvalidateDelayed(80);
        }
    }
}
