package com.telbelia.faxgo.device.widget.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Draws a scrolling waveform of incoming 16-bit little-endian PCM on a WaveSurfaceView. Each
 * packet passed to start adds a few columns (peak of each slice); the newest columns are at the
 * right edge. Safe to call from a worker thread; drawing only happens while the surface is valid.
 */
public class WaveCanvas {

    /** Samples folded into one column. At 11025 Hz a 3072-sample packet gives 12 columns. */
    private static final int SAMPLES_PER_COLUMN = 256;
    private static final float COLUMN_WIDTH = 3f;

    private final WaveSurfaceView surfaceView;
    private final ArrayDeque<Short> peaks = new ArrayDeque<>();
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveCanvas(WaveSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        wavePaint.setColor(Color.parseColor("#1E88E5"));
        wavePaint.setStrokeWidth(COLUMN_WIDTH - 1f);
    }

    /** Adds the samples of pcm (s16le, whole array) and redraws. */
    public synchronized void start(byte[] pcm) {
        if (pcm == null) return;
        int samples = pcm.length / 2;
        for (int col = 0; col * SAMPLES_PER_COLUMN < samples; col++) {
            int peak = 0;
            int end = Math.min(samples, (col + 1) * SAMPLES_PER_COLUMN);
            for (int i = col * SAMPLES_PER_COLUMN; i < end; i++) {
                int v = Math.abs((short) ((pcm[2 * i + 1] << 8) | (pcm[2 * i] & 0xff)));
                if (v > peak) peak = v;
            }
            peaks.addLast((short) Math.min(peak, Short.MAX_VALUE));
        }
        int max = (int) (Math.max(1, surfaceView.getWidth()) / COLUMN_WIDTH) + 1;
        while (peaks.size() > max) peaks.removeFirst();
        draw();
    }

    /** Forgets the wave and leaves only the middle line on the surface. */
    public synchronized void clearCanvas() {
        peaks.clear();
        draw();
    }

    private void draw() {
        SurfaceHolder holder = surfaceView.getHolder();
        if (holder.getSurface() == null || !holder.getSurface().isValid()) return;
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) return;
        try {
            surfaceView.drawBase(canvas);
            float mid = canvas.getHeight() / 2f;
            float half = Math.max(1f, mid - surfaceView.getLine_off());
            float x = canvas.getWidth() - COLUMN_WIDTH / 2f;
            for (Iterator<Short> it = peaks.descendingIterator(); it.hasNext(); x -= COLUMN_WIDTH) {
                float amp = Math.max(1f, it.next() / 32768f * half);
                canvas.drawLine(x, mid - amp, x, mid + amp, wavePaint);
            }
        } finally {
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
