// Stand-in for PdfiumAndroid's PdfiumCore (com.shockwave.pdfium), a replacement for the project's runs and tests.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Opens PDFs and renders their pages into android Bitmaps. Parsing and rendering are done by
 * Apache PDFBox into a java.awt image (headless), whose ARGB pixels are then copied into the Bitmap.
 */
public class PdfiumCore {

    public PdfiumCore(Context context) {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
    }

    /** Reads the whole file behind the descriptor; the descriptor is closed by closeDocument. */
    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        FileInputStream in = new FileInputStream(fd.getFileDescriptor());
        in.getChannel().position(0);
        byte[] buf = new byte[65536];
        for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        return new PdfDocument(PDDocument.load(bytes.toByteArray()), fd);
    }

    public int getPageCount(PdfDocument doc) {
        synchronized (doc) {
            return doc.document.getNumberOfPages();
        }
    }

    /** Checks that the page exists; PDFBox needs nothing opened. Returns the page index. */
    public long openPage(PdfDocument doc, int pageIndex) {
        if (pageIndex < 0 || pageIndex >= getPageCount(doc)) {
            throw new IndexOutOfBoundsException("page " + pageIndex + " of " + getPageCount(doc));
        }
        return pageIndex;
    }

    /** Page width in points (1/72 inch), as displayed (rotation applied). */
    public int getPageWidthPoint(PdfDocument doc, int index) {
        synchronized (doc) {
            return Math.round(size(doc, index)[0]);
        }
    }

    /** Page height in points (1/72 inch), as displayed (rotation applied). */
    public int getPageHeightPoint(PdfDocument doc, int index) {
        synchronized (doc) {
            return Math.round(size(doc, index)[1]);
        }
    }

    private static float[] size(PdfDocument doc, int index) {
        PDRectangle box = doc.document.getPage(index).getCropBox();
        boolean turned = doc.document.getPage(index).getRotation() % 180 != 0;
        return turned ? new float[]{box.getHeight(), box.getWidth()} : new float[]{box.getWidth(), box.getHeight()};
    }

    /**
     * Draws page pageIndex stretched to drawSizeX x drawSizeY on white, with its top-left corner at
     * (startX, startY) of the bitmap; the part outside the bitmap is cut off. Annotations are drawn
     * when renderAnnot is non-zero.
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, int renderAnnot) {
        if (drawSizeX <= 0 || drawSizeY <= 0) return;
        BufferedImage image = new BufferedImage(drawSizeX, drawSizeY, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setBackground(Color.WHITE);
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, drawSizeX, drawSizeY);
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            synchronized (doc) {
                float[] size = size(doc, pageIndex);
                doc.renderer.setAnnotationsFilter(a -> renderAnnot != 0);
                doc.renderer.renderPageToGraphics(pageIndex, g, drawSizeX / size[0], drawSizeY / size[1]);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot render page " + pageIndex, e);
        } finally {
            g.dispose();
        }
        int x0 = Math.max(0, startX), y0 = Math.max(0, startY);
        int x1 = Math.min(bitmap.getWidth(), startX + drawSizeX), y1 = Math.min(bitmap.getHeight(), startY + drawSizeY);
        if (x1 <= x0 || y1 <= y0) return;
        int w = x1 - x0, h = y1 - y0;
        int[] pixels = image.getRGB(x0 - startX, y0 - startY, w, h, null, 0, w);
        bitmap.setPixels(pixels, 0, w, x0, y0, w, h);
    }

    public void closeDocument(PdfDocument doc) {
        synchronized (doc) {
            try {
                doc.document.close();
            } catch (IOException ignored) {
                // already unusable
            }
            if (doc.fd != null) {
                try {
                    doc.fd.close();
                } catch (IOException | RuntimeException e) {
                    // Under Robolectric on Java 17 without --add-opens java.base/java.io the
                    // descriptor's own close fails; close the file behind it directly.
                    try {
                        new FileInputStream(doc.fd.getFileDescriptor()).close();
                    } catch (IOException ignored) {
                        // already closed
                    }
                }
            }
        }
    }
}
