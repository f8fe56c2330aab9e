package com.telbelia.faxgo.contacts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical index bar: starred, groups, A to Z and "#". Touching or dragging over it reports the
 * letter under the finger and shows it in the attached TextView until the finger lifts.
 */
public class SideSeekBar extends View {

    private static final String[] CHARS = {"☆", "❖", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    private int choose = -1;

    public SideSeekBar(Context context) {
        this(context, null);
    }

    public SideSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The letters of the bar, top to bottom. */
    public String[] getCharsArray() {
        return CHARS.clone();
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (h <= 0) return;
        float cell = h / (float) CHARS.length;
        paint.setTextSize(Math.min(cell * 0.75f, 14 * getResources().getDisplayMetrics().scaledDensity));
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < CHARS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            float cy = getPaddingTop() + cell * i + cell / 2f;
            canvas.drawText(CHARS[i], getWidth() / 2f, cy - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        int index = h <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / h * CHARS.length);
        index = Math.max(0, Math.min(CHARS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (textView != null) textView.setVisibility(INVISIBLE);
                invalidate();
                break;
            default:
                if (index != choose) {
                    choose = index;
                    if (listener != null) listener.onTouchingLetterChanged(CHARS[index]);
                    if (textView != null) {
                        textView.setText(CHARS[index]);
                        textView.setVisibility(VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
