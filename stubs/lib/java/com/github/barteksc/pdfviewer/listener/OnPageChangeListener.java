// Stand-in for AndroidPdfViewer's OnPageChangeListener (com.github.barteksc.pdfviewer), a replacement for the project's runs and tests.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    /** page is 0-based. */
    void onPageChanged(int page, int pageCount);
}
