// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer), a replacement for the project's runs and tests.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows one page of a PDF at a time, fitted into the view and centred. A fling (left or up for the
 * next page, right or down for the previous) or jumpTo changes the page; each change, and the
 * first page after loading, is reported to the OnPageChangeListener. Pages are rendered off the
 * main thread through PdfiumCore.
 */
public class PDFView extends View {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "PDFView-render");
        t.setDaemon(true);
        return t;
    });

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PdfiumCore core;
    private final GestureDetector gestures;
    private PdfDocument doc;
    private int pageCount;
    private int page;
    private Bitmap pageBitmap;
    private int bitmapPage;
    private int generation;
    private OnPageChangeListener pageListener;
    private OnDrawListener drawListener;
    private boolean annotations = true;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        core = new PdfiumCore(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings only step one page in this stub; the library instead scrolls through
                // pages continuously and supports zooming.
                float v = Math.abs(velocityX) > Math.abs(velocityY) ? velocityX : velocityY;
                jumpTo(v < 0 ? page + 1 : page - 1);
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Settings of one load, ended by load(). */
    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnPageChangeListener onPageChange;
        private OnDrawListener onDraw;
        private boolean annotationRendering = true;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            onDraw = listener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            annotationRendering = enable;
            return this;
        }

        /** Opens the file off the main thread, then shows the default page. */
        public void load() {
            closeDocument();
            pageListener = onPageChange;
            drawListener = onDraw;
            annotations = annotationRendering;
            final int gen = generation;
            WORKER.execute(() -> {
                try {
                    PdfDocument d = core.newDocument(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
                    int n = core.getPageCount(d);
                    main.post(() -> {
                        if (gen != generation) {
                            WORKER.execute(() -> core.closeDocument(d));
                            return;
                        }
                        doc = d;
                        pageCount = n;
                        showPage(Math.max(0, Math.min(defaultPage, n - 1)));
                    });
                } catch (Exception e) {
                    // Failures are only logged here; the library's Configurator can pass them to
                    // an onError listener, which this stub lacks.
                    Log.e("PDFView", "cannot load " + file, e);
                }
            });
        }
    }

    /** Shows the 0-based page, clamped to the document; nothing happens before loading ends. */
    public void jumpTo(int target) {
        if (doc == null || pageCount == 0) return;
        int p = Math.max(0, Math.min(target, pageCount - 1));
        if (p != page) showPage(p);
    }

    private void showPage(int p) {
        page = p;
        if (pageListener != null) pageListener.onPageChanged(page, pageCount);
        render();
    }

    private void render() {
        final PdfDocument d = doc;
        final int p = page, gen = generation;
        final int vw = getWidth() - getPaddingLeft() - getPaddingRight(), vh = getHeight() - getPaddingTop() - getPaddingBottom();
        final int annot = annotations ? 1 : 0;
        if (d == null || vw <= 0 || vh <= 0) return;
        WORKER.execute(() -> {
            try {
                float pw = core.getPageWidthPoint(d, p), ph = core.getPageHeightPoint(d, p);
                float s = Math.min(vw / pw, vh / ph);
                int bw = Math.max(1, Math.round(pw * s)), bh = Math.max(1, Math.round(ph * s));
                Bitmap bmp = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
                core.renderPageBitmap(d, bmp, p, 0, 0, bw, bh, annot);
                main.post(() -> {
                    if (gen == generation && p == page) {
                        pageBitmap = bmp;
                        bitmapPage = p;
                        invalidate();
                    }
                });
            } catch (Exception e) {
                Log.e("PDFView", "cannot render page " + p, e);
            }
        });
    }

    private void closeDocument() {
        generation++;
        pageBitmap = null;
        final PdfDocument d = doc;
        doc = null;
        pageCount = 0;
        page = 0;
        if (d != null) WORKER.execute(() -> core.closeDocument(d));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        render();
    }

    @Override
    protected void onDetachedFromWindow() {
        closeDocument();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bmp = pageBitmap;
        if (bmp == null) return;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - bmp.getWidth()) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - bmp.getHeight()) / 2f;
        canvas.drawBitmap(bmp, left, top, null);
        if (drawListener != null) {
            canvas.save();
            canvas.translate(left, top);
            drawListener.onLayerDrawn(canvas, bmp.getWidth(), bmp.getHeight(), bitmapPage);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
