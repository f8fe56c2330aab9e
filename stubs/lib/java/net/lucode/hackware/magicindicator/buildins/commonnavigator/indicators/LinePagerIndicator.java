// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), a replacement for the project's runs and tests.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A (rounded) bar at the bottom of the selected title, yOffset above the bottom edge, sliding
 * between titles while scrolling. Width: the title's (MODE_MATCH_EDGE) or lineWidth centred on it
 * (MODE_EXACTLY). Colour i of setColors is used for page i (cycling).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    /**
     * This stub has no mode 1: MagicIndicator's LinePagerIndicator also defines MODE_WRAP_CONTENT
     * = 1, which sizes the line to the title's content, and setMode accepts it there; here
     * setMode(1) throws IllegalArgumentException.
     */
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight, lineWidth, roundRadius, yOffset;
    private List<Integer> colors = new ArrayList<>();
    private List<Rect> positions = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (lineRect.isEmpty()) return;
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) return;
        Rect current = positions.get(Math.max(0, Math.min(position, positions.size() - 1)));
        Rect next = positions.get(Math.max(0, Math.min(position + 1, positions.size() - 1)));
        float left, right;
        if (mode == MODE_EXACTLY) {
            left = current.centerX() + (next.centerX() - current.centerX()) * positionOffset - lineWidth / 2;
            right = left + lineWidth;
        } else {
            left = current.left + (next.left - current.left) * positionOffset;
            right = current.right + (next.right - current.right) * positionOffset;
        }
        float bottom = getHeight() - yOffset;
        lineRect.set(left, bottom - lineHeight, right, bottom);
        // Picks the colour of the page on the left only, so it changes in one step at each page.
        // MagicIndicator instead blends the current page's colour towards the next one by
        // positionOffset with an ARGB evaluator. It also moves the line's edges through
        // interpolators, where this stub moves them linearly.
        if (!colors.isEmpty()) paint.setColor(colors.get(Math.max(0, position) % colors.size()));
        invalidate();
    }

    @Override
    public void onPageSelected(int position) { }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onPositionDataProvide(List<Rect> dataList) { positions = dataList; }

    public void setColors(Integer... colors) { this.colors = Arrays.asList(colors); }

    public int getMode() { return mode; }

    public void setMode(int mode) {
        if (mode != MODE_EXACTLY && mode != MODE_MATCH_EDGE) throw new IllegalArgumentException("mode " + mode + " not supported.");
        this.mode = mode;
    }

    public float getLineHeight() { return lineHeight; }

    public void setLineHeight(float lineHeight) { this.lineHeight = lineHeight; }

    public float getLineWidth() { return lineWidth; }

    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }

    public float getRoundRadius() { return roundRadius; }

    public void setRoundRadius(float roundRadius) { this.roundRadius = roundRadius; }

    public float getYOffset() { return yOffset; }

    public void setYOffset(float yOffset) { this.yOffset = yOffset; }
}
