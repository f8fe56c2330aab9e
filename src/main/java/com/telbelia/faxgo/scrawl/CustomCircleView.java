/*
 * Draws one anti-aliased filled circle in the color R.color.white, centred in the view. Its radius
 * is mRadius, which starts at 30, passed through DensityUtil.dp2px and capped at half the measured
 * width. setRadius replaces mRadius and invalidates the view, so the next onDraw uses the new
 * size.
 */
package com.telbelia.faxgo.scrawl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.common.utils.DensityUtil;

/**
 * @description 自定义圆形
 */

public class CustomCircleView extends View {

    private Paint mPaint;
    private float mRadius;
    private Context mContext;

    public CustomCircleView(Context context) {
        super(context);
        init(context);
    }

    public CustomCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        mContext = context;
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(context, R.color.white));
        mPaint.setAntiAlias(true); // 消除锯齿
        mPaint.setStrokeWidth(1.0f); // 边框宽度
        // Stored unconverted: onDraw converts it on every draw, so callers of setRadius pass the
        // same unit as this default.
        mRadius = 30.0f;// 半径
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 半径不超过宽度的一半
        if (DensityUtil.dp2px(mContext, mRadius) > getMeasuredWidth() / 2) {
            // Worked case: a width of 100, a height of 60 and a converted radius of 80 give 80 >
            // 50, so a circle of radius 50 is drawn at (50, 30). Height plays no part in the cap.
            // Halving uses integer division, so an odd width of 101 also gives 50.
            canvas.drawCircle(
                    getMeasuredWidth() / 2,
                    getMeasuredHeight() / 2,
                    getMeasuredWidth() / 2,
                    mPaint);
        } else {
            canvas.drawCircle(
                    getMeasuredWidth() / 2,
                    getMeasuredHeight() / 2,
                    DensityUtil.dp2px(mContext, mRadius),
                    mPaint);
        }
    }

    /**
     * 传入值,
     * 设置半径
     *
     * @param r radius 半径
     */
    public void setRadius(float r) {
        mRadius = r;
        // invalidate only schedules a redraw, so the new radius appears on the next onDraw and not
        // at once.
        invalidate();
    }
}
