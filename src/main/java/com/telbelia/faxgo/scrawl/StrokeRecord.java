package com.telbelia.faxgo.scrawl;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Parcel;

import java.util.Arrays;

/**
 * One scrawl stroke in view coordinates. Types: 1 eraser, 2 free draw, 3 line (path); 4 oval,
 * 5 rectangle (rect, null for the others). The touch points are kept so the stroke can be
 * parcelled and rebuilt.
 */
public class StrokeRecord {

    public static final int STROKE_TYPE_ERASER = 1;
    public static final int STROKE_TYPE_DRAW = 2;
    public static final int STROKE_TYPE_LINE = 3;
    public static final int STROKE_TYPE_CIRCLE = 4;
    public static final int STROKE_TYPE_RECTANGLE = 5;

    public int type;
    public Paint paint;
    public Path path = new Path();
    public RectF rect;

    private float[] points = new float[32];
    private int count; // floats used in points

    public StrokeRecord(int type, int color, float strokeWidth) {
        this.type = type;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        if (type == STROKE_TYPE_ERASER) {
            // Clears what earlier strokes drew on the stroke layer.
            paint.setColor(Color.TRANSPARENT);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        if (type == STROKE_TYPE_CIRCLE || type == STROKE_TYPE_RECTANGLE) rect = new RectF();
    }

    StrokeRecord(Parcel in) {
        this(in.readInt(), in.readInt(), in.readFloat());
        float[] p = in.createFloatArray();
        for (int i = 0; p != null && i + 1 < p.length; i += 2) addPoint(p[i], p[i + 1]);
        end();
    }

    void writeToParcel(Parcel dest) {
        dest.writeInt(type);
        dest.writeInt(paint.getColor());
        dest.writeFloat(paint.getStrokeWidth());
        dest.writeFloatArray(Arrays.copyOf(points, count));
    }

    /** Extends the stroke to a new touch point. */
    public void addPoint(float x, float y) {
        if (count == points.length) points = Arrays.copyOf(points, count * 2);
        points[count++] = x;
        points[count++] = y;
        float x0 = points[0], y0 = points[1];
        switch (type) {
            case STROKE_TYPE_ERASER:
            case STROKE_TYPE_DRAW:
                if (count == 2) {
                    path.moveTo(x, y);
                } else {
                    float px = points[count - 4], py = points[count - 3];
                    path.quadTo(px, py, (px + x) / 2f, (py + y) / 2f);
                }
                break;
            case STROKE_TYPE_LINE:
                path.reset();
                path.moveTo(x0, y0);
                path.lineTo(x, y);
                break;
            default:
                if (rect != null) rect.set(Math.min(x0, x), Math.min(y0, y), Math.max(x0, x), Math.max(y0, y));
                break;
        }
    }

    /** Finishes a free stroke at its last point (a single tap leaves a dot). */
    public void end() {
        if ((type == STROKE_TYPE_ERASER || type == STROKE_TYPE_DRAW) && count >= 2) {
            path.lineTo(points[count - 2] + (count == 2 ? 0.1f : 0f), points[count - 1]);
        }
    }

    public void draw(Canvas canvas) {
        if (rect != null) {
            if (type == STROKE_TYPE_CIRCLE) canvas.drawOval(rect, paint);
            else canvas.drawRect(rect, paint);
        } else {
            canvas.drawPath(path, paint);
        }
    }
}
