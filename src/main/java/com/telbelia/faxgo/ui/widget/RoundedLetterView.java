package com.telbelia.faxgo.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle with a short title (one or two letters) centred in it. setBackgroundColor sets
 * the circle colour, not a rectangular background.
 */
public class RoundedLetterView extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String titleText = "";

    public RoundedLetterView(Context context) {
        this(context, null);
    }

    public RoundedLetterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedLetterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setColor(Color.GRAY);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public String getTitleText() {
        return titleText;
    }

    /** A null title shows an empty circle. */
    public void setTitleText(String title) {
        titleText = title == null ? "" : title;
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        float r = Math.min(w, h) / 2f;
        if (r <= 0) return;
        canvas.drawCircle(w / 2f, h / 2f, r, circlePaint);
        if (titleText.isEmpty()) return;
        // Two letters fill about two thirds of the diameter; longer titles shrink to fit.
        textPaint.setTextSize(r * 0.8f);
        float tw = textPaint.measureText(titleText);
        if (tw > r * 1.6f) textPaint.setTextSize(textPaint.getTextSize() * r * 1.6f / tw);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(titleText, w / 2f, h / 2f - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
