/*
 * Draws a spirit-level overlay: a white outline circle, a small cross at its centre and a bubble
 * bitmap that moves with the device's tilt. onAttachedToWindow registers the view for
 * orientation-sensor updates and onDetachedFromWindow removes it. Each reading maps pitch and roll
 * to a bubble position, keeps it only if it lies inside the circle, tells the optional
 * onCenterListener whether the bubble is centred, and requests a redraw. onDraw measures the view
 * and bubble and paints the overlay, and the sensor callback reads those measured sizes.
 */
package com.telbelia.faxgo.customcamera.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.common.utils.DensityUtil;

import java.util.List;

public class GradienterView extends View implements SensorEventListener {

    private static final String TAG = "GradienterView";

    private SensorManager mSensorManager;

    /**
     * Pixel tolerance on each axis within which isCenter reports the bubble as centred.
     */
    private static final int MAX_BALANCE_OFFSET = 5;
    /**
     * Tilt in degrees that moves the bubble a full half-travel from the centre; larger tilts pin
     * the bubble to an edge.
     */
    private static final int MAX_MEASURE_ANGLE = 30;
    private float crossLength;
    private float strokeWidth;

    private int mWidth;
    private int mHeight;
    private int mBubbleWidth;
    private int mBubbleHeight;
    private int mCenterX;
    private int mCenterY;

    Bitmap bubble;
    /**
     * Top-left corner of the bubble bitmap. Only onSensorChanged writes it, and only for accepted
     * positions, so it stays at 0,0 until the first accepted reading.
     */
    int bubbleX;
    int bubbleY;
    Paint paint;

    private onCenterListener mCenterListener;

    public GradienterView(Context context) {
        super(context);
        init();
    }

    public GradienterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GradienterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        crossLength = DensityUtil.dp2px(getContext(), 5);
        strokeWidth = getResources().getDimensionPixelSize(R.dimen.polygonView_lineWidth);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);//画笔颜色
        paint.setStyle(Paint.Style.STROKE);//只绘制图形轮廓
        paint.setStrokeWidth(strokeWidth);//线宽
        bubble = BitmapFactory.decodeResource(getResources(), R.drawable.icon_gradienter_bubble);
    }


    /**
     * mCenterX and mCenterY are the top-left position of the bubble when it sits exactly in the
     * middle. For a 400-pixel-wide view and a 40-pixel bubble, mCenterX = (400 - 40) / 2 = 180.
     */
    private void measureSize() {
        //控件的宽
        mWidth = getMeasuredWidth();
        //控件的高
        mHeight = getMeasuredHeight();
        //气泡的宽
        mBubbleWidth = bubble.getWidth();
        //气泡的高
        mBubbleHeight = bubble.getHeight();
        mCenterX = (mWidth - mBubbleWidth) / 2;
        mCenterY = (mHeight - mBubbleHeight) / 2;
    }

    /**
     * Registration is paired with the unregister in onDetachedFromWindow, so updates only arrive
     * while the view is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //获取传感器管理器的实例对象
        mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        //获取方向传感器的默认实例对象
        Sensor defaultSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        //注册方向传感器并设置监听，数据更新频率为 SENSOR_DELAY_GAME
        mSensorManager.registerListener(this, defaultSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    /**
     * Sizes are refreshed on every draw, and the sensor callback uses them. Before the first draw
     * they are all zero, so isContain rejects every position and the bubble does not move.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        measureSize();
        int centerX = mWidth / 2;
        int centerY = mHeight / 2;
        // The radius is scaled so the stroke stays inside the view. With a width and height of 400
        // and a 4-pixel stroke it is 200 * 396 / 400 = 198.
        canvas.drawCircle(mWidth / 2.0F, mHeight / 2.0F, Math.min(centerX * ((mWidth - strokeWidth) / mWidth), centerY * ((mHeight - strokeWidth) / mHeight)), paint);//绘制外圆
        canvas.drawLine(centerX - crossLength, centerY, centerX + crossLength, centerY, paint);//绘制水平交叉线
        canvas.drawLine(centerX, centerY - crossLength, centerX, centerY + crossLength, paint);//绘制垂直交叉线
        canvas.drawBitmap(bubble, bubbleX, bubbleY, null);
    }

    /**
     * Only orientation events are handled. values[1] is pitch and drives the vertical position,
     * and values[2] is roll and drives the horizontal position.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        int sensorType = event.sensor.getType();
        float pitch;
        float roll;
        if (sensorType == Sensor.TYPE_ORIENTATION) {
            //绕X轴旋转的角度
            pitch = values[1];
            //绕Y轴旋转的角度
            roll = values[2];
            /*当手机平放在桌面的时候 pitch等于0，roll等于0，根据这个布局气泡的xy*/
            int centerX = mCenterX;
            int centerY = mCenterY;
            int xOffset;
            int yOffset;
            if (Math.abs(pitch) <= MAX_MEASURE_ANGLE) {
                // The offset is linear in the angle. With mCenterY = 180 and a pitch of 15,
                // yOffset = 180 * 15 / 30 = 90, so the bubble's top edge moves to 270. At ±30
                // degrees it reaches the bottom or top edge.
                yOffset = (int) (mCenterY * pitch / MAX_MEASURE_ANGLE);
                centerY += yOffset;
            } else {
                if (pitch > MAX_MEASURE_ANGLE) {
                    centerY = mHeight - mBubbleHeight;
                } else {
                    centerY = 0;
                }
            }

            if (Math.abs(roll) <= MAX_MEASURE_ANGLE) {
                // Same scaling for roll. With mCenterX = 180 and a roll of -30, xOffset = -180 and
                // the bubble sits at the left edge, x = 0.
                xOffset = (int) (mCenterX * roll / MAX_MEASURE_ANGLE);
                centerX += xOffset;
            } else {
                if (roll > MAX_MEASURE_ANGLE) {
                    centerX = 0;
                } else {
                    centerX = mWidth - mBubbleWidth;
                }
            }

            // A position outside the circle is discarded and the bubble keeps its last accepted
            // place, but a redraw is still posted.
            if (isContain(centerX, centerY)) {
                this.bubbleX = centerX;
                this.bubbleY = centerY;
                Log.i(TAG, "bubbleX:" + bubbleX + ",bubbleY:" + bubbleY);
                // The listener is told on every accepted reading, not only when the centred state
                // changes.
                centerEvent(isCenter());
            }
            postInvalidate();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    //气泡能否在当前范围内
    private boolean isContain(int bubbleX, int bubbleY) {
        //该点到圆心的距离(实际是气泡的中心点到布局的中心点)
        int xPoint = bubbleX + mBubbleWidth / 2 - mWidth / 2;
        int yPoint = bubbleY + mBubbleHeight / 2 - mHeight / 2;
        double distance = Math.sqrt(xPoint * xPoint + yPoint * yPoint);
        return distance < (mWidth - mBubbleWidth) / 2;
    }

    //气泡是否处于中央
    private boolean isCenter() {
        // Compares the current bubble position with the centred position computed in measureSize.
        int xOffset = Math.abs(mCenterX - bubbleX);
        int yOffset = Math.abs(mCenterY - bubbleY);
        return xOffset < MAX_BALANCE_OFFSET && yOffset < MAX_BALANCE_OFFSET;
    }

    /*
     *   是否支持方向传感器
     */
    public boolean isSupport() {
        SensorManager sm = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if(null == sm){
            return false;
        }
        List<Sensor> sensors = sm.getSensorList(Sensor.TYPE_ALL);
        boolean isExist = false;
        for (Sensor sensor : sensors) {
            if (sensor.getType() == Sensor.TYPE_ORIENTATION) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    private void centerEvent(boolean b) {
        if (mCenterListener != null) {
            mCenterListener.onCenter(b);
        }
    }

    public GradienterView.onCenterListener getCenterListener() {
        return mCenterListener;
    }

    public void setCenterListener(GradienterView.onCenterListener centerListener) {
        mCenterListener = centerListener;
    }

    /**
     * Receives true when the bubble is within MAX_BALANCE_OFFSET pixels of centre on both axes,
     * false otherwise.
     */
    public interface onCenterListener {
        void onCenter(boolean center);
    }

}
