/*
 * Draws a camera-preview overlay: optional rule-of-thirds grid lines, white corner brackets
 * marking a framing rectangle inset 20dp from each edge, and a translucent grey shade over
 * everything outside that rectangle. onMeasure records the view size, and onDraw derives the
 * rectangle from it on every pass and stores the rectangle in fields. Callers read those stored
 * coordinates through getRectPoints, or as fractions of the view size through getRatioRect, so the
 * values reflect the most recent draw.
 */
package com.telbelia.faxgo.customcamera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telbelia.faxgo.MyApplication;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.common.utils.DensityUtil;
import com.telbelia.faxgo.common.utils.LogUtil;
import com.telbelia.faxgo.common.utils.SPUtil;
import com.telbelia.faxgo.customcamera.FaxPaperStyle;

import java.util.Locale;

public class RectOnCamera extends View {
    private Paint mPaint;
    private Paint mTransparentPaint;//透明画笔
    private Context mContext;

    /**
     * The static corner-bracket sizes are computed when the class loads, from
     * MyApplication.sContext, so that context must be set before this class is first used.
     */
    private static final int mLineWidth = DensityUtil.dp2px(MyApplication.sContext, 4);            //边线线宽

    private static final int mLineLong = DensityUtil.dp2px(MyApplication.sContext, 50);            //边线线长
    private Paint mShadowPaint;//阴影画笔
    public int mViewWidth;
    public int mViewHeight;
    private int startPointX;//点的坐标
    private int startPointY;//点的坐标
    private int endPointX;//点的坐标
    private int endPointY;//点的坐标
    /**
     * Stored by setShadeMode; the drawing code here does not read it.
     */
    private FaxPaperStyle mShadeMode = FaxPaperStyle.DEFAULT;
    private IAutoFocus mIAutoFocus;

    Rect centerRect;

    public RectOnCamera(Context context) {
        this(context, null);
    }

    public RectOnCamera(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectOnCamera(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeWidth(5);
        mPaint.setStyle(Paint.Style.STROKE);

        //创建透明画笔
        mTransparentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTransparentPaint.setAntiAlias(true);
        mTransparentPaint.setColor(Color.BLUE);
        mTransparentPaint.setStyle(Paint.Style.STROKE);
        mTransparentPaint.setStrokeWidth(5);
        mTransparentPaint.setAlpha(0);

        //阴影画笔
        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setAntiAlias(true);
        // Alpha 150 of 255 lets the camera preview show through the shade at roughly 59% opacity.
        int color = ContextCompat.getColor(mContext, R.color.transGray_shade_bg);
        mShadowPaint.setColor(color);
        mShadowPaint.setStyle(Paint.Style.FILL);
        mShadowPaint.setAlpha(150);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These sizes feed every frame and ratio calculation. They stay zero until the first
        // measure pass.
        mViewWidth = getMeasuredWidth();
        mViewHeight = getMeasuredHeight();
    }

    private Point calculateWH() {
        // The frame keeps a 20dp margin on all four sides. At density 3 on a 1080-pixel-wide view,
        // w = 1080 - 60 * 2 = 960.
        int w = mViewWidth - DensityUtil.dp2px(mContext, 20) * 2;
        int h = mViewHeight - DensityUtil.dp2px(mContext, 20) * 2;
        return new Point(w, h);
    }


    /**
     * @param ratioW 宽比例
     * @param ratioH 高比例
     */
    private Point calculateWH(float ratioW, float ratioH) {
        int w = mViewWidth - DensityUtil.dp2px(mContext, 20) * 2;
        // The height follows the given aspect ratio and is capped at the view height. With w = 960
        // and a ratio of 1 to 1.414, h = 1357, which is then limited to mViewHeight if that is
        // smaller.
        int h = (int) (ratioH / ratioW * (float) w);
        h = h >= mViewHeight ? mViewHeight : h;
        return new Point(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both methods share mPaint. The grid is drawn first with a 2dp stroke, and drawShade then
        // switches the stroke to mLineWidth, so the order fixes which width each pass uses.
        drawGridlines(canvas);
        drawShade(canvas);
    }

    private void drawTipsText(Canvas canvas, Point point) {
        // Overwrites the stored frame origin and places the text 10dp above the frame's top-left
        // corner.
        startPointX = (mViewWidth - point.x) / 2;
        startPointY = (mViewHeight - point.y) / 2;
        startPointY -= DensityUtil.dp2px(mContext, 10);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(DensityUtil.sp2px(mContext, 12));
        canvas.drawText("请对齐辅助框", startPointX, startPointY, paint);
    }

    private void drawGridlines(Canvas canvas) {
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(DensityUtil.dp2px(mContext, 2));
        // The grid is drawn only when the CAMERA_GRID_LINES preference is true. The preference is
        // read on every draw.
        boolean isGridLines = (boolean) SPUtil.get(mContext, "CAMERA_GRID_LINES", false);
        if (isGridLines) {
            canvas.drawLine(mViewWidth / 3, 0, mViewWidth / 3, mViewHeight, mPaint);
            canvas.drawLine(mViewWidth / 3 * 2, 0, mViewWidth / 3 * 2, mViewHeight, mPaint);
            canvas.drawLine(0, mViewHeight / 3, mViewWidth, mViewHeight / 3, mPaint);
            canvas.drawLine(0, mViewHeight / 3 * 2, mViewWidth, mViewHeight / 3 * 2, mPaint);
        }
    }

    private void drawShade(Canvas canvas) {
        //画框
        mPaint.setStrokeWidth(mLineWidth);
        Point point;
        point = calculateWH();
        // Centres the frame in the view. The resulting corners are stored for getRectPoints and
        // getRatioRect and replaced on every draw.
        startPointX = (mViewWidth - point.x) / 2;
        startPointY = (mViewHeight - point.y) / 2;
        endPointX = startPointX + point.x;
        endPointY = startPointY + point.y;
        drawGuideLines(startPointX, startPointY, endPointX, endPointY, canvas, mPaint);
        centerRect = new Rect(startPointX, startPointY, endPointX, endPointY);
        drawMaskRect(canvas, mViewWidth, mViewHeight, centerRect);
    }

    public RectF getRatioRect() {
        // Expresses the last drawn frame as fractions of the view size. For a 1080 by 1920 view
        // with the frame at 60,60 to 1020,1860, this gives 0.056, 0.031, 0.944 and 0.969.
        float left = startPointX * 1.0f / mViewWidth;
        float top = startPointY * 1.0f / mViewHeight;
        float right = endPointX * 1.0f / mViewWidth;
        float bottom = endPointY * 1.0f / mViewHeight;

        LogUtil.i("myPoint", String.format(Locale.getDefault(), "mViewWidth:%d, mViewHeight:%d", mViewWidth, mViewHeight));
        LogUtil.i("myPoint", String.format(Locale.getDefault(), "startPointX:%d, startPointY:%d, endPointX:%d, endPointY:%d",
                startPointX, startPointY, endPointX, endPointY));
        LogUtil.i("myPoint", String.format(Locale.getDefault(), "startRatioX:%f, startRatioY:%f, endRatioX:%f, endRatioY:%f",
                left, top, right, bottom));
        return new RectF(left, top, right, bottom);
    }

    private void drawMaskRect(Canvas canvas, int width, int height, Rect centerRect) {
        if (centerRect == null) {
            return;
        }
        //上 下 左 右 四块阴影
        canvas.drawRect(0, 0, width, centerRect.top, mShadowPaint);
        canvas.drawRect(0, centerRect.bottom + 1, width, height, mShadowPaint);
        canvas.drawRect(0, centerRect.top, centerRect.left - 1, centerRect.bottom + 1, mShadowPaint);
        canvas.drawRect(centerRect.right + 1, centerRect.top, width, centerRect.bottom + 1, mShadowPaint);
        //中间透明
        canvas.drawRect(centerRect, mTransparentPaint);
    }

    private void drawMaskCircle(Canvas canvas, Paint mTransparentPaint, Paint mShadowPaint) {
        int width = getWidth() / 2;
        int height = getHeight() / 2;
        // The radius is half the smaller view dimension minus 10 pixels. Clipping with DIFFERENCE
        // limits the grey fill to the area outside the circle.
        int radius = (width < height) ? width - 10 : height - 10;
        Path mPath = new Path();
        mPath.addCircle(width, height, radius, Path.Direction.CW);
        canvas.clipPath(mPath, Region.Op.DIFFERENCE);
        canvas.drawRect(new Rect(0, 0, getWidth(), getHeight()), mShadowPaint);
        canvas.drawPath(mPath, mTransparentPaint);
    }

    private void drawGuideLines(int startX, int startY, int endX, int endY, Canvas canvas, Paint mPaint) {
        //左上角
        canvas.drawLine(startX - mLineWidth / 2, startY, startX + mLineLong, startY, mPaint);
        canvas.drawLine(startX, startY, startX, startY + mLineLong, mPaint);
        //左下角
        canvas.drawLine(startX - mLineWidth / 2, endY, startX + mLineLong, endY, mPaint);
        canvas.drawLine(startX, endY, startX, endY - mLineLong, mPaint);
        //右上角
        canvas.drawLine(endX + mLineWidth / 2, startY, endX - mLineLong, startY, mPaint);
        canvas.drawLine(endX, startY, endX, startY + mLineLong, mPaint);
        //右下角
        canvas.drawLine(endX + mLineWidth / 2, endY, endX - mLineLong, endY, mPaint);
        canvas.drawLine(endX, endY, endX, endY - mLineLong, mPaint);
    }


    public void setIAutoFocus(IAutoFocus mIAutoFocus) {
        this.mIAutoFocus = mIAutoFocus;
    }

    /**
     * 辅助框左上角与右下角的坐标
     */
    public int[] getRectPoints() {
        // Returns left, top, right and bottom in view pixels, as set by the most recent draw.
        return new int[]{startPointX, startPointY, endPointX, endPointY};
    }

    public interface IAutoFocus {
        void autoFocus();
    }

    public void setShadeMode(FaxPaperStyle shadeMode) {
        mShadeMode = shadeMode;
    }
}
