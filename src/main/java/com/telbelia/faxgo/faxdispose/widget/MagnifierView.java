package com.telbelia.faxgo.faxdispose.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round loupe that shows the bitmap around the point being dragged, magnified, with a crosshair
 * on that point. The point comes from PolygonView as a dot position within its movable range.
 */
public class MagnifierView extends View {

    private static final float ZOOM = 2f;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private Bitmap bitmap;
    private float focusX, focusY;

    public MagnifierView(Context context) {
        this(context, null);
    }

    public MagnifierView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagnifierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /**
     * Centres the loupe on a point. point is a position in [0, wBorder] x [0, hBorder] that maps
     * linearly onto the bitmap; with no range yet (0) the point is taken as bitmap pixels.
     */
    public void perform(PointF point, float wBorder, float hBorder) {
        if (bitmap == null || point == null) return;
        focusX = wBorder > 0 ? point.x / wBorder * bitmap.getWidth() : point.x;
        focusY = hBorder > 0 ? point.y / hBorder * bitmap.getHeight() : point.y;
        focusX = Math.max(0, Math.min(bitmap.getWidth(), focusX));
        focusY = Math.max(0, Math.min(bitmap.getHeight(), focusY));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        if (r <= 0) return;
        canvas.save();
        clip.reset();
        clip.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.clipPath(clip);
        canvas.drawColor(Color.WHITE);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.save();
            canvas.translate(cx, cy);
            canvas.scale(ZOOM, ZOOM);
            canvas.translate(-focusX, -focusY);
            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
            canvas.restore();
        }
        canvas.restore();
        float arm = r / 4f;
        linePaint.setColor(Color.parseColor("#1E88E5"));
        canvas.drawLine(cx - arm, cy, cx + arm, cy, linePaint);
        canvas.drawLine(cx, cy - arm, cx, cy + arm, linePaint);
        linePaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r - linePaint.getStrokeWidth() / 2f, linePaint);
    }
}
