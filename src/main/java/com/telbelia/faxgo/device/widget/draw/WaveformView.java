/*
 * Draws a scrollable waveform with one vertical bar per AudioMeter at x equal to its index, so
 * each meter takes one pixel. The bars sit over a banded background and above a time axis.
 * setAudioMeterArrayList stores the list and frames per second and asks for a layout. onMeasure
 * then sets the width to the meter count plus a screen width and scrolls so index 0 sits at the
 * screen centre. onDraw maps each meter's min and max onto the view height, with framesPerSecond
 * pixels per second on the axis.
 */
package com.telbelia.faxgo.device.widget.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.common.utils.ScreenUtils;
import com.telbelia.faxgo.device.bean.AudioMeter;

import java.util.ArrayList;
import java.util.List;

public class WaveformView extends View{
    // Paints
    private Paint mTimeLineLongPaint;  //时间轴长线
    private Paint mTimeLineShortPaint;  //时间轴短线
    private Paint mWavePaint;          //波形
    private Paint mBgPaint;            //背景颜色
    private Paint mBgLinePaint;        //背景线
    private Paint mTextPaint;         //时间轴文字
    /**
     * Held by reference as passed in, so later changes to the caller's list show on the next draw.
     */
    private List<AudioMeter> audioMeterArrayList = new ArrayList<>(); //存储波形采样点的数组
    private int framesPerSecond =  30;
    private int heightSpecSize;
    private double mTimePerPixel;
    private int measuredHeight;
    private int measuredWidth;
    private Context mContext;
    private int baseLine;

    public  WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        setFocusable(false);

        getResources();
        //波形
        mWavePaint = new Paint();
        mWavePaint.setColor(ContextCompat.getColor(mContext, R.color.white));
        mWavePaint.setStrokeWidth(3f);
        mWavePaint.setAntiAlias(true);
        mWavePaint.setStyle(Paint.Style.STROKE);
        //时间轴长线
        mTimeLineLongPaint = new Paint();
        mTimeLineLongPaint.setColor(ContextCompat.getColor(mContext, R.color.waveform_long_line));
        mTimeLineLongPaint.setStrokeWidth(2f);
        mTimeLineLongPaint.setAntiAlias(true);
        mTimeLineLongPaint.setStyle(Paint.Style.STROKE);
        //时间轴短线
        mTimeLineShortPaint = new Paint();
        mTimeLineShortPaint.setColor(ContextCompat.getColor(mContext, R.color.waveform_long_line));
        mTimeLineShortPaint.setStrokeWidth(2f);
        mTimeLineShortPaint.setAntiAlias(true);
        mTimeLineShortPaint.setStyle(Paint.Style.STROKE);
        //背景线
        mBgLinePaint = new Paint();
        mBgLinePaint.setColor(ContextCompat.getColor(mContext, R.color.black));
        mBgLinePaint.setStrokeWidth(2f);
        mBgLinePaint.setAntiAlias(true);
        mBgLinePaint.setStyle(Paint.Style.STROKE);
        //背景颜色
        mBgPaint = new Paint();
        mBgPaint.setColor(ContextCompat.getColor(mContext, R.color.waveform_short_line));
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        //长线文字
        mTextPaint = new Paint();
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.waveform_long_line));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(30);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec){

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //heightSpecSize是view在xml布局文件中设置的高度
        heightSpecSize =MeasureSpec.getSize(heightMeasureSpec);
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        //宽度为采样点数加一个屏幕宽度，实现前后空白
        setMeasuredDimension(audioMeterArrayList.size() + screenWidth,heightSpecSize);
        //为变量赋值
        measuredWidth  = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        baseLine = measuredHeight/2;   //波形绘制中线Y
        //滚动内容，使起点位于屏幕中间
        scrollTo(-screenWidth/2,0);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The band and lines start half a width before the content's left edge and reach past its
        // right, so they also cover the blank margins; the band leaves 60 pixels top and bottom.
        canvas.drawRect(getMinimumScroll()-getWidth(), 60, measuredWidth, measuredHeight-60, mBgPaint);
        canvas.drawLine(getMinimumScroll()-getWidth(), measuredHeight/2, getMaximumScroll()+getWidth()*2, measuredHeight/2, mBgLinePaint);
        // Guide lines sit a quarter height from the centre, pulled 30 pixels inward: height 400
        // gives lines at 130 and 270.
        canvas.drawLine(getMinimumScroll()-getWidth(), measuredHeight/2-(measuredHeight/4)+30,
                getMaximumScroll()+getWidth()*2, measuredHeight/2-(measuredHeight/4)+30, mBgLinePaint);
        canvas.drawLine(getMinimumScroll()-getWidth(), measuredHeight/2+(measuredHeight/4)-30,
                getMaximumScroll()+getWidth()*2, measuredHeight/2+(measuredHeight/4)-30, mBgLinePaint);

        //倒序遍历采样点，画出波形
        for (int i=audioMeterArrayList.size()-1; i>=0; i--){
            float start_x,start_y,end_x,end_y;
            AudioMeter audioMeter = audioMeterArrayList.get(i);
            float audio_max = audioMeter.getMaxValue();
            float audio_min = audioMeter.getMinValue();

            if(i != 0){
                //延伸到前一个采样点的范围，使波形连续
                AudioMeter firstAudioMeter = audioMeterArrayList.get(i-1);
                // For example, a min of 500 after a previous max of 200 drops to 200, closing the
                // gap between the two bars.
                if(audio_min > firstAudioMeter.getMaxValue()){
                    audio_min = firstAudioMeter.getMaxValue();
                }
                if(audio_max < firstAudioMeter.getMinValue()){
                    audio_max = firstAudioMeter.getMinValue();
                }
            }

            //start_y
            if(audio_max < 0){
                start_y  = baseLine + (Math.abs(audio_max)/32768)*baseLine;
            } else {
                start_y = baseLine - (audio_max/32768)*baseLine;
            }
            //end_y
            if(audio_min < 0){
                end_y  = baseLine + (Math.abs(audio_min)/32768)*baseLine;
            } else {
                end_y  = baseLine - (audio_min/32768)*baseLine;
            }
            //至少画出1像素
            if(Math.abs(end_y-start_y) < 1) {
                end_y = start_y + 1;
            }
            //上下各空出60像素
            if(start_y < 60){
                start_y = 60;
            }else if(start_y > (measuredHeight - 60)){
                start_y = measuredHeight - 60;
            }
            if(end_y < 60){
                end_y = 60;
            }else if(end_y > (measuredHeight - 60)){
                end_y = measuredHeight - 60;
            }

            start_x = i;
            end_x   = i;
            //画出波形
            canvas.drawLine(start_x, start_y, end_x, end_y, mWavePaint);
        }

        //长刻度间隔：不超过150帧的framesPerSecond整数倍
        int timeLineSpace10Min = 150/framesPerSecond*framesPerSecond;
        if(framesPerSecond > 150){
            timeLineSpace10Min = framesPerSecond;
        }

        //画出时间轴
        for (int i=0; i<audioMeterArrayList.size(); i=i+10){
            if(i%timeLineSpace10Min == 0 ){
                //增加时间轴文字
                long second = i / framesPerSecond;
                long min   = second / 60;
                long CmdSec = second % 60;
                long min_H = min / 10;
                long min_L = min % 10;
                long sec_H = CmdSec / 10;
                long sec_L = CmdSec % 10;
                canvas.drawLine(i, measuredHeight-60, i, measuredHeight-20, mTimeLineLongPaint);
                canvas.drawText(""+min_H+min_L+":"+sec_H+sec_L, i, measuredHeight, mTextPaint);
            }else{
                canvas.drawLine(i, measuredHeight-60, i, measuredHeight-40, mTimeLineShortPaint);
            }
        }
    }


    //传入波形采样点
    public void setAudioMeterArrayList(List<AudioMeter> audioMeterList, double timePerPixel, int FPS){
        audioMeterArrayList  = audioMeterList;
        mTimePerPixel = timePerPixel;
        framesPerSecond  = FPS;
        // Re-measuring recomputes the width from the new list size.
        requestLayout(); //按新的采样点数重新测量宽度
    }

    /**
     * Both bounds only size the background, measured from minus half the view's measured width.
     */
    private int getMaximumScroll() {
        int animaRight = audioMeterArrayList.size() + getMinimumScroll();
        return animaRight;
    }
    private int getMinimumScroll() {
        int animaLeft = -measuredWidth/2;
        return animaLeft;
    }
}
