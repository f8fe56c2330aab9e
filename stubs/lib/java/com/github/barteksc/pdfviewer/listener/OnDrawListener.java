// Stand-in for AndroidPdfViewer's OnDrawListener (com.github.barteksc.pdfviewer), a replacement for the project's runs and tests.
package com.github.barteksc.pdfviewer.listener;

import android.graphics.Canvas;

public interface OnDrawListener {
    /** Called after a page is drawn, the canvas translated to the page's top-left corner. */
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
