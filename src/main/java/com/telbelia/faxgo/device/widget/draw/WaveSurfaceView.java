package com.telbelia.faxgo.device.widget.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Surface the live listening wave is drawn on by WaveCanvas. line_off is the margin in pixels
 * kept free above and below the wave; the empty surface shows the middle line.
 */
public class WaveSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private int line_off;

    public WaveSurfaceView(Context context) {
        this(context, null);
    }

    public WaveSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    public int getLine_off() {
        return line_off;
    }

    public void setLine_off(int line_off) {
        this.line_off = line_off;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawBackground(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        drawBackground(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /** Clears the surface to transparent and draws the middle line. */
    void drawBackground(SurfaceHolder holder) {
        if (!holder.getSurface().isValid()) return;
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) return;
        try {
            drawBase(canvas);
        } finally {
            holder.unlockCanvasAndPost(canvas);
        }
    }

    void drawBase(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint p = new Paint();
        p.setColor(Color.parseColor("#FF8A80"));
        p.setStrokeWidth(2f);
        float mid = canvas.getHeight() / 2f;
        canvas.drawLine(0, mid, canvas.getWidth(), mid, p);
    }
}
