// Stand-in for the AndroidPdfViewer fork's PaginationDrawer (com.github.barteksc.pdfviewer), a replacement for the project's runs and tests.
package com.github.barteksc.pdfviewer.style;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;

/** Draws the 1-based page number in a dark rounded label at the bottom centre of each page. */
public class PaginationDrawer implements OnDrawListener {

    private final float density = Resources.getSystem().getDisplayMetrics().density;
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint back = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PaginationDrawer() {
        text.setColor(0xFFFFFFFF);
        text.setTextSize(12 * density);
        text.setTextAlign(Paint.Align.CENTER);
        back.setColor(0x99000000);
    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
        String label = String.valueOf(displayedPage + 1);
        float pad = 6 * density;
        float w = text.measureText(label) + 2 * pad, h = text.getTextSize() + pad;
        float cx = pageWidth / 2, bottom = pageHeight - pad;
        canvas.drawRoundRect(new RectF(cx - w / 2, bottom - h, cx + w / 2, bottom), h / 2, h / 2, back);
        canvas.drawText(label, cx, bottom - pad / 2 - text.descent(), text);
    }
}
