/*
 * Places a focus frame at a touch point and hides it on a timer. startFocus moves the frame so its
 * centre sits on the point, shows it fully opaque and schedules mHide. The success and failure
 * calls then cancel that schedule, set the frame's alpha and hide it HIDE_DELAY milliseconds
 * later.
 */
package com.telbelia.faxgo.customcamera.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The focus frame: shown centred on the touched point while the camera focuses, then hidden a
 * moment after the result.
 */
public class FocusImageView extends AppCompatImageView {
    private static final long HIDE_DELAY = 800;
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

    public FocusImageView(Context context) {
        this(context, null);
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void startFocus(Point point) {
        // Cancelling the pending hide first keeps an earlier focus's timer from hiding this new
        // frame too soon.
        removeCallbacks(mHide);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
            int width = params.width > 0 ? params.width : getWidth();
            int height = params.height > 0 ? params.height : getHeight();
            // With a 120 pixel frame and a touch at (300, 500), the margins become 240 and 440.
            margin.leftMargin = point.x - width / 2;
            margin.topMargin = point.y - height / 2;
            // The centring rule is dropped so that the margins, not the parent's centre, place the
            // frame.
            if (params instanceof android.widget.RelativeLayout.LayoutParams) {
                ((android.widget.RelativeLayout.LayoutParams) params).removeRule(android.widget.RelativeLayout.CENTER_IN_PARENT);
            }
            setLayoutParams(params);
        }
        setAlpha(1f);
        setVisibility(View.VISIBLE);
        // Stays up at most three seconds if the camera never reports back.
        postDelayed(mHide, 3000);
    }

    public void onFocusSuccess() {
        finishFocus(1f);
    }

    public void onFocusFailed() {
        finishFocus(0.5f);
    }

    private void finishFocus(float alpha) {
        removeCallbacks(mHide);
        setAlpha(alpha);
        postDelayed(mHide, HIDE_DELAY);
    }
}
