/*
 * Draws the first samples of the little-endian 16-bit PCM last given to setPcmData as a red
 * polyline of at most 999 segments. It redraws itself every 30 ms, so new data shows up on the
 * next frame.
 */
package com.telbelia.faxgo.device.widget.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

public class WaveView extends View{
    private static final String TAG = "VadView";
    Paint paint;
    float[] points;
    short[] audio;
    int widthPixels;
    int heightPixels;
    int audioSampleNum=32000;
    private byte[] pcmData;
    public WaveView(Context context, AttributeSet attributeSet){
        super(context,attributeSet);
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(1f);

        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Sizes come from the layout pass; until it runs both stay 0 and every line
                // collapses to a point.
                widthPixels    = getWidth();
                heightPixels   = getHeight();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(points==null){
            audio = new short[audioSampleNum];
            points = new float[4000];
        }
        drawWave(canvas,pcmData);
        // Each draw schedules the next, so the view repaints about every 30 ms.
        postInvalidateDelayed(30);
    }

    public void setPcmData(byte[] data){
        pcmData  = data;
    }

    public void drawWave(Canvas canvas,byte[] pcm){
        if(pcm == null || pcm.length <= 0){
            return;
        }
        // The local array starts zeroed, so the first segment starts on the centre line.
        short[] audio = new short[1000];
        for(int i=0; i<999 && 2*(i+1)+1 < pcm.length ;i++){
            // X spreads samples over 22048 slots, so sample 500 on a 1080-pixel view sits near x
            // 24.5.
            float point_x1  = i/(float)22048* widthPixels;
            // Positive samples go below the centre: with height 400, 16384 maps to 200 + 100 =
            // 300.
            float point_y1  = heightPixels/2 +(audio[i])/32768f*heightPixels/2 ;
            float point_x2  = (i+1)/(float)22048* widthPixels;
            // Decodes little-endian 16-bit data: the low byte is masked, and the high byte keeps
            // its sign. Indexes reach at most 1999; a shorter pcm ends the line early.
            audio[i+1] = (short)((pcm[2*(i+1)+1]<<8) + (pcm[2*(i+1)]&0xff));
            float point_y2  = heightPixels/2 +(audio[i+1])/32768f*heightPixels/2 ;
            canvas.drawLine(point_x1,point_y1,point_x2,point_y2,paint);
        }
    }
}
