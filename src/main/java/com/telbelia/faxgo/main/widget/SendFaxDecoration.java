/*
 * Paints a grey date header above each run of sent faxes from the same day in a RecyclerView,
 * keyed on the first ten characters of each fax's send time. getItemOffsets reserves a 40dp band
 * above the first item. It also reserves one above any item whose send-time prefix differs from
 * the previous item's, or whose previous item has no send time. onDraw repeats that test to fill
 * the band beneath the children. drawTitleArea paints the background and a today, yesterday,
 * day-before or raw-date label. All three index mDatas by layout position, and setDatas replaces
 * that list.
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

public class SendFaxDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "SendFaxDecoration";

    private static final int TITLE_BG_COLOR =  Color.parseColor("#F3F4F7");
    private Context mContext;
    private List<Fax> mDatas;
    private int mTitleHeight;
    private int mFontSize;
    private Paint mPaint;
    private Rect mBounds;
    private LayoutInflater mInflater;

    public SendFaxDecoration(Context context, List<Fax> datas){
        mDatas = datas;
        mPaint = new Paint();
        mBounds = new Rect();
        mContext = context;
        // Header band height: 40dp converted to pixels, for example 120 px at density 3.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,40,
                context.getResources().getDisplayMetrics());
        mFontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,16,
                context.getResources().getDisplayMetrics());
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
        // Only negative positions are skipped, so mDatas must hold an entry for every laid-out
        // position.
        if (itemPosition <= -1)
            return;
        // The first item gets only the 40dp band, with or without a send time. Later items without
        // a send time keep the zero offset from the super call.
        if (itemPosition == 0) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else if (mDatas.get(itemPosition).getSendTime() != null) {
            // A previous item with no send time counts as a different day, so the band is
            // reserved.
            if (mDatas.get(itemPosition - 1).getSendTime() != null && mDatas.get(itemPosition).getSendTime().substring(0, 10).equals(mDatas.get(itemPosition - 1).getSendTime().substring(0, 10))) {
                //如果与前一个表项为同一天时，不做偏移量处理
                outRect.set(0, 0, 0, 0);
            } else {
                //如果与前一个表项不是同一天时，预留偏移区域
                outRect.set(0, mTitleHeight, 0, 0);
            }
        }
    }
        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state){
            super.onDraw(c, parent, state);
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
                final int position = params.getViewLayoutPosition();

                if(position <= -1)
                    continue;

                // The first item's header is drawn without checking its send time. When the time
                // is null, drawTitleArea then paints only the background.
                if(position == 0){
                    drawTitleArea(c, left, right, child, params, position);
                }
                else if(mDatas.get(position).getSendTime() != null){
                    // Same test as getItemOffsets, so a header is drawn only where a band was
                    // reserved.
                    if(mDatas.get(position-1).getSendTime() == null || !mDatas.get(position).getSendTime().substring(0, 10).equals(mDatas.get(position-1).getSendTime().substring(0, 10))){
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
                RecyclerView.LayoutParams params, int position){

            mPaint.setColor(TITLE_BG_COLOR);
            c.drawRect(left, child.getTop() - params.topMargin - mTitleHeight,
                    right, child.getTop() - params.topMargin, mPaint);

            mPaint.setColor(Color.GRAY);
            // Guards the text part. With an empty list or a null send time, the band is filled but
            // left without a label; the position-0 path in onDraw can reach here without touching
            // the list.
            if(!mDatas.isEmpty() && mDatas.get(position).getSendTime() != null) {
                String date = mDatas.get(position).getSendTime().substring(0, 10);
                String today = TimeUtils.milliseconds2String(System.currentTimeMillis()).substring(0, 10);
                String yesterday = TimeUtils.milliseconds2String(System.currentTimeMillis() - 24 * 60 * 60 * 1000L).substring(0, 10);
                // The reference days come from the current time minus 0, 24 and 48 hours,
                // formatted and cut to ten characters to match the date prefix.
                String theDayYesterday = TimeUtils.milliseconds2String(System.currentTimeMillis()-48*60*60*1000L).substring(0,10);

                // Bounds are measured on the date text even when a relative label is drawn, so
                // every label is placed at one height.
                mPaint.getTextBounds(date, 0, date.length(), mBounds);
                if (date.equals(today)) {

                    // Text starts 40 px (raw pixels, not dp) right of the child's left padding.
                    // The baseline is centred in the band: with an 80 px band and a date 30 px
                    // high, it sits 25 px above the band's bottom.
                    c.drawText("今天", child.getPaddingLeft()+40, child.getTop() - params.topMargin - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);
                } else if (date.equals(yesterday)) {
                    c.drawText("昨天", child.getPaddingLeft()+40, child.getTop() - params.topMargin - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);
                } else if(date.equals(theDayYesterday)){
                    c.drawText("前天", child.getPaddingLeft()+40, child.getTop() - params.topMargin - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);
                }else {
                    c.drawText(date, child.getPaddingLeft()+40, child.getTop() - params.topMargin - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);
                }
            }
        }

        /**
         *绘制显示区域
         *@param c：Canvas对象，用于绘制悬浮View等对象
         *@param parent：RecyclerView
         *@param state：RecyclerView状态
         */
        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state){
            // Nothing is drawn over the children. Headers are painted beneath them in onDraw and
            // scroll with the items.
            super.onDrawOver(c, parent, state);

        }


}
