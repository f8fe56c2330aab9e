/*
 * Lets the user outline a four-cornered shape over a view by dragging eight round handles: four
 * corner handles and four edge handles that sit between adjacent corners. The handles are child
 * ImageViews, and their X/Y positions hold the shape's state. On each redraw, dispatchDraw joins
 * the corners with lines and then recentres each edge handle between its two corners. Dragging a
 * corner moves it within the view's bounds and switches between two optional magnifier views;
 * dragging an edge handle shifts both of its corners along one axis. When a finger lifts, the
 * corners are reordered and the lines and handles are recoloured according to isValidShape;
 * getPoints and setPointsCoordinates read and write the corner positions.
 */
package com.telbelia.faxgo.faxdispose.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.common.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PolygonView extends FrameLayout {

    protected Context context;

    private MagnifierView mainMagnifier;
    /**
     * Either magnifier may stay null; every use checks for null, and showMagnifier only alternates
     * between them when both are set.
     */
    private MagnifierView standbyMagnifier;

    /**
     * Refers to this same instance; the inner listeners use it to read the container's size and
     * request redraws.
     */
    private PolygonView polygonView;
    /**
     * Corner handles in the order top-left, top-right, bottom-right, bottom-left; dispatchDraw
     * joins them in this order and isValidShape swaps positions to restore it.
     */
    private ImageView vertexes[];
    private ImageView midPointer_top, midPointer_right, midPointer_bottom, midPointer_left;
    /**
     * All eight handles in creation order (four corners, then the top, right, bottom and left edge
     * handles), used for bulk scaling and recolouring.
     */
    private List<ImageView> pointerList = new ArrayList<>();
    private Paint mLinePaint;

    // 合法点颜色
    private static int pointColor_valid;
    // 不合法点颜色
    private static int pointColor_invalid;
    // 合法直线颜色
    private static int lineColor_valid;
    // 不合法直线颜色
    private static int lineColor_invalid;

    // 点的大小
    private int mPointSize;
    // 外扩大小
    private int mExpandSize;
    // 点描边宽度
    private int mPointStrokeWidth;
    // 连接线框线宽度
    private int mLineFrameWidth;

    // 绘制圆点
    private GradientDrawable mCircleDot;

    // 放大镜交替模式
    private int magnifierExchangeMode = 0;

    public PolygonView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public PolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public PolygonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void init() {
        // initData must run first: initPointer reads the dot size, padding and colour it loads,
        // and would otherwise build handles with zero size and padding.
        initData();

        polygonView = this;

        // Inside the constructor the view has not been laid out, so getWidth() and getHeight()
        // return 0 and all four corners start at the origin until a caller positions them.
        vertexes = new ImageView[4];
        vertexes[0] = getVertexPointer(0, 0); // 左上角点
        vertexes[1] = getVertexPointer(getWidth(), 0); // 右上角点
        vertexes[2] = getVertexPointer(getWidth(), getHeight()); // 右下角点
        vertexes[3] = getVertexPointer(0, getHeight()); // 左下角点

        // Each edge handle's listener keeps the two corners it moves; these pairs match the ones
        // dispatchDraw uses to place the handle.
        midPointer_top = getMidPointer(vertexes[0], vertexes[1]); // 顶部中点
        midPointer_right = getMidPointer(vertexes[1], vertexes[2]); // 右侧中点
        midPointer_bottom = getMidPointer(vertexes[2], vertexes[3]); // 底部中点
        midPointer_left = getMidPointer(vertexes[0], vertexes[3]); // 左侧中点
    }

    // 初始化数据
    private void initData() {
        // These colour fields are static, so each new instance rewrites values shared by all
        // instances.
        lineColor_valid = ContextCompat.getColor(context, R.color.colorAccent);
        pointColor_valid = ContextCompat.getColor(context, R.color.colorAccent);
        lineColor_invalid = Color.RED;
        pointColor_invalid = Color.RED;

        mPointSize = getResources().getDimensionPixelSize(R.dimen.polygonView_circleSize); // 点大小
        mExpandSize = getResources().getDimensionPixelSize(R.dimen.polygonView_expandSize); // 外扩大小
        mPointStrokeWidth = getResources().getDimensionPixelSize(R.dimen.polygonView_strokeWidth); // 描边宽度
        mLineFrameWidth = getResources().getDimensionPixelSize(R.dimen.polygonView_lineWidth); // 线宽

        mLinePaint = new Paint();
        mLinePaint.setColor(lineColor_valid);
        mLinePaint.setStrokeWidth(mLineFrameWidth);
        mLinePaint.setAntiAlias(true);
    }

    @Override
    protected void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
    }

    // 获取选取的四个角点坐标
    public Map<Integer, PointF> getPoints() {
        // Positions are the handles' top-left corners in this view's coordinates, not their
        // centres; the list follows vertexes order and is handed to MathUtils.sortQuadPoints,
        // whose map is returned.
        List<PointF> pointFList = new ArrayList<>();
        for (int i = 0; i < vertexes.length; i++) {
            pointFList.add(new PointF(vertexes[i].getX(), vertexes[i].getY()));
        }
        return MathUtils.sortQuadPoints(pointFList);
    }

    // 设置选取的四个角点坐标
    public void setPointsCoordinates(Map<Integer, PointF> points) {
        // Keys 0 to 3 go to vertexes[0..3]; a four-entry map with other keys makes points.get
        // return null, and the dereference throws. Any other size is ignored without a redraw.
        if (points.size() == 4) {
            for (int i = 0; i < points.size(); i++) {
                vertexes[i].setX(points.get(i).x);
                vertexes[i].setY(points.get(i).y);
            }
            polygonView.invalidate();
        }
    }

    /**
     * Puts the corner handles' top-left positions at the rectangle's corners, e.g. width 800 and
     * height 600 give (0,0), (800,0), (800,600), (0,600); only the line colour is reset, and the
     * handle colours keep their current state.
     */
    public void setDefaultCoordinates(int width, int height) {
        vertexes[0].setX(0);
        vertexes[0].setY(0);
        vertexes[1].setX(width);
        vertexes[1].setY(0);
        vertexes[2].setX(width);
        vertexes[2].setY(height);
        vertexes[3].setX(0);
        vertexes[3].setY(height);

        mLinePaint.setColor(lineColor_valid);
        polygonView.invalidate();
    }

    // 重绘图像
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the outline is painted over the handles.
        super.dispatchDraw(canvas);

        // Lines run from centre to centre: each handle's X/Y plus half its size.
        for (int i = 0; i < vertexes.length; i++) {
            ImageView currentVertex = vertexes[i];
            ImageView nextVertex = vertexes[(i + 1) % vertexes.length];
            // 到最后一个点时，使用 (i + 1) % vertexes.length 即表示第一个点
            canvas.drawLine(currentVertex.getX() + currentVertex.getWidth() / 2,
                    currentVertex.getY() + currentVertex.getHeight() / 2,
                    nextVertex.getX() + nextVertex.getWidth() / 2,
                    nextVertex.getY() + nextVertex.getHeight() / 2, mLinePaint);
        }

        // Edge handles are repositioned on every draw, so any position set during an edge drag is
        // replaced by the midpoint of the corners' top-left positions; because all handles share
        // one size, this also centres the handle between the corner centres.
        setupMidPointer(midPointer_top, vertexes[1], vertexes[0]);
        setupMidPointer(midPointer_bottom, vertexes[2], vertexes[3]);
        setupMidPointer(midPointer_left, vertexes[3], vertexes[0]);
        setupMidPointer(midPointer_right, vertexes[2], vertexes[1]);
    }

    private void setupMidPointer(ImageView pointer, ImageView basePointer1, ImageView basePointer2) {
        pointer.setX(calculateMidValue(basePointer1.getX(), basePointer2.getX()));
        pointer.setY(calculateMidValue(basePointer1.getY(), basePointer2.getY()));
    }

    private float calculateMidValue(float v1, float v2) {
        // Equals the average (v1 + v2) / 2, e.g. v1 = 200 and v2 = 0 give 200 - 100 = 100.
        return v1 - (v1 - v2) / 2;
    }

    private ImageView getVertexPointer(int x, int y) {
        ImageView pointer = initPointer();
        pointer.setX(x);
        pointer.setY(y);

        // Each corner gets its own listener instance, so per-drag state such as the down point and
        // borders is kept per handle.
        pointer.setOnTouchListener(new vertexTouchListener());
        return pointer;
    }

    private ImageView getMidPointer(ImageView vertex1, ImageView vertex2) {
        ImageView pointer = initPointer();
        pointer.setOnTouchListener(new MidPointTouchListener(vertex1, vertex2));
        return pointer;
    }

    private ImageView initPointer() {
        ImageView pointer = new ImageView(context);
        // The padding widens the touch area around the drawn dot; WRAP_CONTENT sizes the view to
        // the dot plus padding.
        pointer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pointer.setPadding(mExpandSize, mExpandSize, mExpandSize, mExpandSize); // 外扩宽度

        // A fresh drawable per handle lets undoFinger recolour each handle through getDrawable;
        // mCircleDot only keeps the last one built.
        mCircleDot = new GradientDrawable();
        mCircleDot.setShape(GradientDrawable.OVAL);
        mCircleDot.setSize(mPointSize, mPointSize); // 点宽度
        mCircleDot.setColor(pointColor_valid); // 圆点颜色
        pointer.setImageDrawable(mCircleDot);

        // As children, the handles have setX/setY positions relative to this view, which every
        // touch and bounds calculation relies on.
        addView(pointer); // 将 ImageView 添加到该 FrameLayout 中
        pointerList.add(pointer); // 添加到集合中

        return pointer;
    }

    /**
     * 设置拖拽点的缩放
     */
    public void setScaleDragDot(float scale){
        // Scaling changes only how handles are drawn; their X/Y positions, and so getPoints, stay
        // the same.
        for (ImageView pointer : pointerList) {
            pointer.setScaleX(scale); // x轴缩放比例
            pointer.setScaleY(scale); // y轴缩放比例
        }
    }

    // 根据图形是否合法设置边框和点的颜色
    private void undoFinger() {
        // getPoints is evaluated before isValidShape runs, so the map reflects positions before
        // its swaps; the map's size decides the colours.
        if (isValidShape(getPoints())) {
            // 合法状态
            mLinePaint.setColor(lineColor_valid);

            for (ImageView pointer : pointerList) {
                // The cast holds because initPointer gives every handle a GradientDrawable.
                GradientDrawable pointDot = (GradientDrawable) pointer.getDrawable();
                if(pointDot != null){
                    pointDot.setColor(pointColor_valid);
                }
            }
        } else {
            // 不合法状态
            mLinePaint.setColor(lineColor_invalid);

            for (ImageView pointer : pointerList) {
                GradientDrawable pointDot = (GradientDrawable) pointer.getDrawable();
                if(pointDot != null){
                    pointDot.setColor(pointColor_invalid);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    // 点选并拖拽四个角点
    private class vertexTouchListener implements OnTouchListener {
        PointF downPT = new PointF(); // 记录按下点的坐标
        PointF startPT = new PointF(); //记录开始点的坐标
        /**
         * Largest X and Y a handle may take inside the container; they are computed only on
         * ACTION_MOVE, so on ACTION_DOWN they hold this handle's last drag values, or 0 before its
         * first move.
         */
        private float wBorder;
        private float hBorder;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downPT.set(event.getX(), event.getY()); // 获取触摸坐标
                    startPT.set(view.getX(), view.getY()); // 获取起始坐标
                    showMagnifier(magnifierExchangeMode);
                    break;
                // Event coordinates are relative to the dragged handle, which itself moves, so
                // event.getX() - downPT.x is the finger's drift from where it grabbed the handle.
                // Adding that drift to the handle's current position restores the grab offset.
                // Example: the finger grabs 10px into a handle at x = 50 and moves 30px right, so
                // event x = 40 and the new x = 50 + 30 = 80; if the finger then holds still, event
                // x = 10 and x stays 80.
                case MotionEvent.ACTION_MOVE:
                    // 计算移动后的坐标
                    PointF mv = new PointF(startPT.x + (event.getX() - downPT.x), startPT.y + (event.getY() - downPT.y));

                    // 防止角点越界
                    wBorder = polygonView.getWidth() - view.getWidth();
                    hBorder = polygonView.getHeight() - view.getHeight();
                    if (mv.x >= 0 && mv.y >= 0 && mv.x <= wBorder && mv.y <= hBorder) {
                        view.setX(mv.x);
                        view.setY(mv.y);
                    }

                    // One axis out of range: clamp it to that edge and keep the other axis. If
                    // both axes overflow together, as when dragged past a corner, or the other
                    // axis is exactly 0, no branch matches and the handle stays put for this
                    // event.
                    if (mv.x < 0 && mv.y > 0 && mv.y < hBorder) {
                        view.setX(0);
                        view.setY(mv.y);
                    }
                    if (mv.x > wBorder && mv.y > 0 && mv.y < hBorder) {
                        view.setX(wBorder);
                        view.setY(mv.y);
                    }

                    if (mv.y < 0 && mv.x > 0 && mv.x < wBorder) {
                        view.setX(mv.x);
                        view.setY(0);
                    }
                    if (mv.y > hBorder && mv.x > 0 && mv.x < wBorder) {
                        view.setX(mv.x);
                        view.setY(hBorder);
                    }

                    // startPT must follow the handle so the next event's drift is added to the new
                    // position.
                    startPT.set(view.getX(), view.getY()); // 获取起始坐标
                    showMagnifier(magnifierExchangeMode);
                    break;
                case MotionEvent.ACTION_UP:
                    // Corners are reordered and colours updated only when the finger lifts, not
                    // during the drag.
                    undoFinger();

                    if(mainMagnifier != null){
                        mainMagnifier.setVisibility(View.GONE);
                    }
                    if(standbyMagnifier != null){
                        standbyMagnifier.setVisibility(View.GONE);
                    }
                    break;
                default:
                    // Other actions, such as ACTION_CANCEL, are not consumed and skip the redraw
                    // and magnifier update.
                    return false;
            }
            polygonView.invalidate(); // 让 polygonView 重绘，并再次调用 dispatchDraw() 方法
            // On every handled action, including ACTION_UP after the magnifiers are hidden, they
            // receive the handle's top-left position and the current borders.
            if(mainMagnifier != null){
                mainMagnifier.perform(startPT, wBorder, hBorder);
            }
            if(standbyMagnifier != null){
                standbyMagnifier.perform(startPT, wBorder, hBorder);
            }
            return true;
        }

        /**
         * 当拖拽点位于与交替模式对应的角落区域时，改用备用放大镜：
         * 0 为左上角，90 为左下角，180 为右下角，270 为右上角。
         */
        private void showMagnifier(int exchangeMode){
            if(mainMagnifier != null && standbyMagnifier != null){
                // The corner zone is a third of the width by a quarter of the height, e.g. wBorder
                // = 900 and hBorder = 1600 give w3 = 300 and h4 = 400; in mode 0 the standby
                // magnifier shows while x < 300 and y < 400, and the main one shows otherwise.
                float w3 = wBorder / 3;
                float h4 = hBorder / 4;

                switch (exchangeMode) {
                    case 90:
                        changeMagnifier(startPT.x < w3 && startPT.y > hBorder - h4);
                        break;
                    case 180:
                        changeMagnifier(startPT.x > wBorder - w3 && startPT.y > hBorder - h4);
                        break;
                    case 270:
                        changeMagnifier(startPT.x > wBorder - w3 && startPT.y < h4);
                        break;
                    case 0:
                    // Any mode other than 90, 180 or 270 uses the top-left zone.
                    default:
                        changeMagnifier(startPT.x < w3 && startPT.y < h4);
                }
                Log.i("Magnifier", "Double Magnifier");
            } else if(mainMagnifier != null){
                mainMagnifier.setVisibility(View.VISIBLE);
                Log.i("Magnifier", "Only MainMagnifier");
            } else if(standbyMagnifier != null){
                standbyMagnifier.setVisibility(View.VISIBLE);
                Log.i("Magnifier", "Only StandbyMagnifier");
            } else {
                Log.i("Magnifier", "None Magnifier");
            }
        }
    }

    // 点选并拖拽四个中点
    private class MidPointTouchListener implements OnTouchListener {
        /**
         * The two corners this edge handle joins; a drag moves both.
         */
        private ImageView mainPointer1;
        private ImageView mainPointer2;
        // 记录按下点的坐标
        PointF downPT = new PointF();
        //记录开始点的坐标
        PointF startPT = new PointF();

        public MidPointTouchListener(ImageView basePointer1, ImageView basePointer2) {
            this.mainPointer1 = basePointer1;
            this.mainPointer2 = basePointer2;
        }

        @Override
        public boolean onTouch(View midPointer, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downPT.set(event.getX(), event.getY()); // 获取触摸坐标
                    startPT.set(midPointer.getX(), midPointer.getY()); // 获取起始坐标
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Finger drift from the grab point, measured relative to the edge handle as in
                    // the corner listener.
                    PointF mv = new PointF(event.getX() - downPT.x, event.getY() - downPT.y);
                    // True when the corners differ more in Y than in X, meaning the edge runs
                    // mostly up and down, so it is dragged along X; otherwise it is dragged along
                    // Y. Example: corners (100, 0) and (120, 600) give 20 < 600, so X moves.
                    boolean isVerticalMove = Math.abs(mainPointer1.getX() - mainPointer2.getX()) < Math.abs(mainPointer1.getY() - mainPointer2.getY());

                    // Each corner is bounds-checked on its own, so near a border one corner can
                    // move while the other stays.
                    movePointer(mainPointer1, midPointer, mv, isVerticalMove);
                    movePointer(mainPointer2, midPointer, mv, isVerticalMove);
                    break;
                case MotionEvent.ACTION_UP:
                    undoFinger();
                    // With no default case, every action, cancel included, is consumed and
                    // triggers a redraw.
                    break;
            }
            polygonView.invalidate();
            return true;
        }

        private void movePointer(ImageView movingPointer, View midPointer, PointF mv, Boolean isVerticalMove) {
            float mvValue;
            int midPointerValue;
            int pointerValue;

            if (isVerticalMove) {
                mvValue = movingPointer.getX() + mv.x;
                midPointerValue = midPointer.getWidth();
                pointerValue = polygonView.getWidth();
            } else {
                mvValue = movingPointer.getY() + mv.y;
                midPointerValue = midPointer.getHeight();
                pointerValue = polygonView.getHeight();
            }

            // The edge handle's size stands in for the corner's size, as all handles are built
            // alike; the corner must stay strictly above 0 and below container size minus handle
            // size, e.g. with width 1000 and handle 60, X must lie between 0 and 940.
            if (midPointerValue + mvValue < pointerValue && mvValue > 0) {
                if (isVerticalMove) {
                    midPointer.setX(startPT.x + mv.x);
                    movingPointer.setX(mvValue);
                } else {
                    midPointer.setY(startPT.y + mv.y);
                    movingPointer.setY(mvValue);
                }

                // startPT follows the edge handle so later offsets start from its current
                // position; its final place is set by dispatchDraw.
                startPT.set(midPointer.getX(), midPointer.getY());
            }
        }
    }

    // 按坐标调整四个角点的顺序，点数为 4 时返回 true 表示合法
    public boolean isValidShape(Map<Integer, PointF> pointFMap) {
        int pointSize = 4;
        // Each test swaps two corners' positions so that 0 lies left of 1, 0 above 3, 1 above 2
        // and 3 left of 2, e.g. corner 0 at x = 500 and corner 1 at x = 100 trade places.
        if (vertexes[0].getX() > vertexes[1].getX()) {
            exchange(0, 1);
        }

        if (vertexes[0].getY() > vertexes[3].getY()) {
            exchange(0, 3);
        }

        if (vertexes[1].getY() > vertexes[2].getY()) {
            exchange(1, 2);
        }

        if (vertexes[3].getX() > vertexes[2].getX()) {
            exchange(3, 2);
        }

        // The result depends only on the map's size, not on the corner positions.
        return pointFMap.size() == pointSize;
    }

    // 计算边长
    private double calculateEdge(PointF pointF1, PointF pointF2) {
        // Straight-line distance, e.g. (0,0) to (3,4) gives 5.
        return Math.sqrt(Math.pow(pointF1.x - pointF2.x, 2) + Math.pow(pointF1.y - pointF2.y, 2));
    }

    // 判断夹角余弦的绝对值是否不超过 0.707
    private boolean calculateAngle(double edge1, double edge2, double edge3) {
        // Law of cosines: the cosine of the angle between edge1 and edge2, with edge3 opposite it.
        // Example: 3, 4, 5 gives (9 + 16 - 25) / 24 = 0, so true; 1, 1, 1.9 gives |(2 - 3.61) / 2|
        // = 0.805, so false. A zero edge1 or edge2 divides by zero: an infinite ratio gives false
        // and a NaN ratio gives true.
        return !(Math.abs((edge1 * edge1 + edge2 * edge2 - edge3 * edge3) / (2 * edge1 * edge2)) > 0.707);
    }

    // 交换位置
    private void exchange(int a, int b) {
        // Coordinates pass through int Points, so swapped positions drop their fractions, e.g.
        // 100.7 becomes 100.
        Point t = new Point((int) vertexes[a].getX(), (int) vertexes[a].getY());
        Point p = new Point((int) vertexes[b].getX(), (int) vertexes[b].getY());
        vertexes[a].setX(p.x);
        vertexes[a].setY(p.y);
        vertexes[b].setX(t.x);
        vertexes[b].setY(t.y);
    }

    private void changeMagnifier(boolean standby) {
        // Both magnifiers must be set; showMagnifier calls this only when neither is null.
        if(standby){
            mainMagnifier.setVisibility(View.GONE);
            standbyMagnifier.setVisibility(View.VISIBLE);
        } else {
            mainMagnifier.setVisibility(View.VISIBLE);
            standbyMagnifier.setVisibility(View.GONE);
        }
    }

    public void setMagnifierExchangeMode(int exchangeMode) {
        this.magnifierExchangeMode = exchangeMode;
    }

    public void setMainMagnifier(MagnifierView mainMagnifier) {
        this.mainMagnifier = mainMagnifier;
    }

    public void setStandbyMagnifier(MagnifierView standbyMagnifier) {
        this.standbyMagnifier = standbyMagnifier;
    }
}
