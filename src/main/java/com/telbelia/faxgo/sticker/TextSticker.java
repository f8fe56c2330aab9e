package com.telbelia.faxgo.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Sticker showing text (one or more lines) in a box sized to the text.
 */
public class TextSticker extends Sticker {

    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final int padding;
    private String text;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private StaticLayout layout;

    public TextSticker(Context context, String text) {
        float sd = context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(24 * sd);
        textPaint.setColor(Color.BLACK);
        padding = (int) (4 * sd);
        this.text = text == null ? "" : text;
        resizeText();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        resizeText();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        resizeText();
    }

    /** Lays the text out again and sizes the box to its widest line. */
    public void resizeText() {
        float width = 1;
        for (String line : text.split("\n", -1)) width = Math.max(width, textPaint.measureText(line));
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, (int) Math.ceil(width))
                .setAlignment(alignment).setIncludePad(false).build();
    }

    @Override
    public int getWidth() {
        return layout.getWidth() + 2 * padding;
    }

    @Override
    public int getHeight() {
        return Math.max(1, layout.getHeight()) + 2 * padding;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.save();
        canvas.translate(padding, padding);
        layout.draw(canvas);
        canvas.restore();
    }

    /** The text drawn unscaled and unrotated on a transparent bitmap of getWidth() x getHeight(). */
    public Bitmap getStaticBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        drawContent(new Canvas(bitmap));
        return bitmap;
    }
}
