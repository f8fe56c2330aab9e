/*
 * Paints a grey date header above each run of received faxes that share a day in a RecyclerView.
 * getItemOffsets reserves a band above the first item, and above any item whose receive time's
 * first ten characters differ from the previous item's. onDraw applies the same test to paint that
 * band and its label beneath the children. Both read mDatas by layout position, so the list must
 * stay in step with the adapter. The label reads today, yesterday or the day before when the date
 * matches one of them, and the raw date otherwise.
 */
package com.telbelia.faxgo.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbelia.faxgo.bean.Fax;
import com.telbelia.faxgo.common.utils.TimeUtils;

import java.util.List;

public class ReceivedFaxDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "ReceivedFaxDecoration";

    private static final int TITLE_BG_COLOR =  Color.parseColor("#F3F4F7");
    private Context mContext;
    private List<Fax> mDatas;
    private int mTitleHeight;
    private int mFontSize;
    private Paint mPaint;
    private Rect mBounds;
    private LayoutInflater mInflater;

    public ReceivedFaxDecoration(Context context, List<Fax> datas){
        mDatas = datas;
        mPaint = new Paint();
        mBounds = new Rect();
        mContext = context;
        // Header band height: 40dp converted to pixels for the screen density, for example 80 px
        // at density 2.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,40,
                context.getResources().getDisplayMetrics());
        mFontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,16,
                context.getResources().getDisplayMetrics());
        // The size is in dp, so the label scales with density but not with the user's font-size
        // setting.
        mPaint.setTextSize(mFontSize);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Only replaces the reference. New offsets and headers appear on the next layout and draw
     * pass.
     */
    public void setDatas(List<Fax> datas){
        this.mDatas = datas;

    }

    /**
     *设置条目的偏移量
     *@param outRect：偏移区域
     *@param view：对应View
     *@param parent：RecyclerView
     *@param state：RecyclerView状态
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Positions outside the list, including -1 for a view with no layout position, keep the
        // zero offset set by the super call.
        if(itemPosition >= mDatas.size() || itemPosition <= -1)
            return;
        // The first item gets the 40dp band plus 30dp more, for example 70dp or 140 px at density
        // 2. onDraw fills only the lower 40dp of it.
        if(itemPosition == 0){
            outRect.set(0,mTitleHeight+ ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,30,
                    mContext.getResources().getDisplayMetrics())), 0,0);
        }
       else if(mDatas.get(itemPosition).getReceiveTime() != null) {
            // Reached only when this item has a receive time; items without one keep the zero
            // offset. A previous item with no receive time counts as a different day, so the band
            // is reserved.
            if (mDatas.get(itemPosition - 1).getReceiveTime() != null && mDatas.get(itemPosition).getReceiveTime().substring(0, 10).equals(mDatas.get(itemPosition - 1).getReceiveTime().substring(0, 10))) {
                //如果与前一个表项为同一天时，不做偏移量处理
                outRect.set(0, 0, 0, 0);
            }else {
                //如果与前一个表项不是同一天时，预留偏移区域
                outRect.set(0, mTitleHeight, 0, 0);
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Headers span the RecyclerView's width minus its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            final int position = params.getViewLayoutPosition();

            if(position >= mDatas.size() || position <= -1)
                continue;

            // At position 0 the band is reserved whatever the receive time, but a header is drawn
            // only when the time is present. For later positions the test matches getItemOffsets,
            // so headers land only in reserved bands.
            if(position == 0 && mDatas.get(position).getReceiveTime() != null){
                drawTitleArea(c, left, right, child, params, position);
            }else if(position != 0 && mDatas.get(position).getReceiveTime() != null){
                if(mDatas.get(position-1).getReceiveTime() == null || !mDatas.get(position).getReceiveTime().substring(0, 10).equals(mDatas.get(position-1).getReceiveTime().substring(0, 10))){
                    drawTitleArea(c, left, right, child, params, position);
                }
            }
        }
    }

    /**
     *绘制标题区域
     *@param c：Canvas对象，用于绘制悬浮View等对象
     *@param left：绘制左侧位置
     *@param right：绘制右侧位置
     *@param child：对应View
     *@param params：对应View的布局参数
     *@param position：条目位置
     */
    private void drawTitleArea(Canvas c, int left, int right, View child,
                               RecyclerView.LayoutParams params, int position) {

        mPaint.setColor(TITLE_BG_COLOR);
        // The band ends exactly at the child's top margin and reaches mTitleHeight above it.
        c.drawRect(left, child.getTop() - params.topMargin - mTitleHeight,
                right, child.getTop() - params.topMargin, mPaint);

        mPaint.setColor(Color.GRAY);
        String date = mDatas.get(position).getReceiveTime().substring(0,10);
        // Today, yesterday and the day before come from the current time minus 0, 24 and 48 hours.
        // Each is formatted and cut to ten characters, so it compares with the date by the same
        // prefix.
        String today = TimeUtils.milliseconds2String(System.currentTimeMillis()).substring(0,10);
        String yesterday = TimeUtils.milliseconds2String(System.currentTimeMillis()-24*60*60*1000L).substring(0,10);
        String theDayYesterday = TimeUtils.milliseconds2String(System.currentTimeMillis()-48*60*60*1000L).substring(0,10);

        // Bounds are measured on the date text even when a relative label is drawn, so every label
        // is placed at one height.
        mPaint.getTextBounds(date, 0, date.length(), mBounds);
        if(date.equals(today)) {

            // The x value is the child's left padding, used as a coordinate in the RecyclerView's
            // canvas. The baseline centres the text in the band: with an 80 px band and text 30 px
            // high, it sits 40 − 15 = 25 px above the band's bottom.
            c.drawText("今天", child.getPaddingLeft(), child.getTop() - params.topMargin - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);
        }
        else if(date.equals(yesterday)){
            c.drawText("昨天", child.getPaddingLeft(), child.getTop() - params.topMargin - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);
        }
        else if(date.equals(theDayYesterday)){
            c.drawText("前天", child.getPaddingLeft(), child.getTop() - params.topMargin - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);
        }else {
            c.drawText(date, child.getPaddingLeft(), child.getTop() - params.topMargin - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);
        }

    }

    /**
     *绘制显示区域
     *@param c：Canvas对象，用于绘制悬浮View等对象
     *@param parent：RecyclerView
     *@param state：RecyclerView状态
     */
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Nothing is drawn over the children. Headers are painted beneath them in onDraw, so they
        // scroll with the items.
        super.onDrawOver(c, parent, state);

    }
}
