/*
 * Turns fax TIFFs into PDFs, images into PDFs and TIFFs, and PDFs into page PNGs.
 * TiffBitmapFactory decodes TIFF pages, PdfiumCore renders PDF pages and TiffSaver writes TIFFs.
 * Every PDF goes through the nested PdfWriter, which tracks byte offsets as it streams objects and
 * writes the page tree, catalog and cross-reference table only on close. Each public method
 * reports failure as false, null or an empty list, and the two PDF writers delete a partly written
 * file.
 */
package com.telbelia.faxgo.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import org.garravex.tiffbitmapfactory.TiffBitmapFactory;
import org.garravex.tiffbitmapfactory.TiffHelper;
import org.garravex.tiffbitmapfactory.TiffInfo;
import org.garravex.tiffbitmapfactory.TiffSaver;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.DeflaterOutputStream;

/**
 * Conversions between TIFF fax files, PDF documents and page images. PDFs are written here
 * directly (one image per page, Flate-compressed: 1 bit for black-and-white pages, gray or RGB
 * otherwise), so they need no native PDF library.
 */
public class DocumentUtils {

    /** Fax page width in pixels and the PDF width (in points, 8.5 in) of a page of unknown resolution. */
    private static final int FAX_WIDTH = 1728;
    /**
     * With the 1728 width this fixes the size of every rendered PNG, whatever the PDF page's own
     * shape.
     */
    private static final int FAX_HEIGHT = 2200;
    /**
     * Also the width of every image PDF page, and of a TIFF page without a usable resolution.
     */
    private static final float PAGE_WIDTH_PT = 612f;

    private DocumentUtils() {
    }

    /** One PDF page per TIFF page, sized from the page's resolution (standard-resolution faxes are not squashed). */
    public static boolean convertTIFF2PDF(String tiffPath, String pdfPath) {
        // Missing paths and directories are rejected before anything is opened, so no empty PDF is
        // created.
        if (tiffPath == null || pdfPath == null || !new File(tiffPath).isFile()) return false;
        File tiff = new File(tiffPath);
        List<TiffInfo> infos = null;
        try {
            // Tags are optional: if reading them fails, infos stays null and every page gets the
            // default width.
            infos = TiffHelper.getTag(tiffPath);
        } catch (RuntimeException e) {
            // Sizes then follow from the pixels alone.
        }
        // The writer is closed before the catch runs, so on failure the file is complete on disk
        // when it is deleted.
        try (PdfWriter pdf = new PdfWriter(pdfPath)) {
            TiffBitmapFactory.Options bounds = new TiffBitmapFactory.Options();
            // A bounds-only decode reads the page count without allocating pixels.
            bounds.inJustDecodeBounds = true;
            TiffBitmapFactory.decodeFile(tiff, bounds);
            // A TIFF with no readable page counts as a failure, not as an empty PDF.
            if (bounds.outDirectoryCount <= 0) throw new IOException("no page in " + tiffPath);
            for (int i = 0; i < bounds.outDirectoryCount; i++) {
                TiffBitmapFactory.Options options = new TiffBitmapFactory.Options();
                options.inDirectoryNumber = i;
                Bitmap page = TiffBitmapFactory.decodeFile(tiff, options);
                TiffInfo info = infos != null && i < infos.size() ? infos.get(i) : null;
                float width = PAGE_WIDTH_PT;
                if (info != null && info.getxResolution() > 0) {
                    // Inches are pixels divided by pixels per inch; unit 3 is centimetres, so the
                    // resolution is first scaled by 2.54. Example: 1728 px at 204 dpi gives
                    // 1728*72/204 ≈ 609.9 pt.
                    width = page.getWidth() * 72f / info.getxResolution() / (info.getResolutionUnit() == 3 ? 2.54f : 1f);
                }
                // The pixel aspect ratio is kept and multiplied by the page's Y sample rate when
                // tags exist: 612 pt wide, 1728x1100 px and a rate of 2 give 612*1100/1728*2 ≈
                // 779.2 pt.
                float height = width * page.getHeight() / page.getWidth() * (info != null ? info.getYSampleRate() : 1f);
                pdf.addPage(page, width, height);
                // Each page is recycled right after it is written, so only one decoded page is
                // held at a time.
                page.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
            new File(pdfPath).delete();
            return false;
        }
        return true;
    }

    /** A one-page PDF of the image, 8.5 in wide; returns pdfPath, or null on failure. */
    public static String convertIMG2PDF(Context context, String imagePath, String pdfPath) {
        Bitmap bitmap = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        if (bitmap == null || pdfPath == null) return null;
        try (PdfWriter pdf = new PdfWriter(pdfPath)) {
            // The height keeps the aspect ratio: a 1000x1500 image gives a 612x918 pt page.
            pdf.addPage(bitmap, PAGE_WIDTH_PT, PAGE_WIDTH_PT * bitmap.getHeight() / bitmap.getWidth());
        } catch (IOException e) {
            e.printStackTrace();
            new File(pdfPath).delete();
            return null;
        } finally {
            // The bitmap is recycled on both paths, after the writer has closed.
            bitmap.recycle();
        }
        return pdfPath;
    }

    /**
     * Renders every PDF page on white at fax size (1728x2200) into outDir as
     * "&lt;pdf name&gt;_&lt;page from 0&gt;.png"; returns the image paths in page order (empty on failure).
     */
    public static ArrayList<String> convertPDF2IMG(Context context, String pdfPath, String outDir) {
        ArrayList<String> images = new ArrayList<>();
        // Returns the empty list before opening anything when the PDF is missing or the output
        // folder cannot be made.
        if (pdfPath == null || !new File(pdfPath).isFile() || !FileUtil.createOrExistsDir(new File(outDir))) return images;
        String name = FileUtil.getFileNameNoEx(pdfPath);
        try {
            PdfiumCore core = new PdfiumCore(context);
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY);
            PdfDocument document;
            try {
                // If Pdfium cannot open the document, the descriptor is closed here and the error
                // rethrown; a RuntimeException then leaves the method, while an IOException ends
                // in the outer catch.
                document = core.newDocument(fd);
            } catch (IOException | RuntimeException e) {
                fd.close();
                throw e;
            }
            try {
                int count = core.getPageCount(document);
                for (int i = 0; i < count; i++) {
                    // A page must be opened before it can be rendered.
                    core.openPage(document, i);
                    Bitmap bitmap = Bitmap.createBitmap(FAX_WIDTH, FAX_HEIGHT, Bitmap.Config.ARGB_8888);
                    // The white fill comes first, so areas the page leaves undrawn come out white
                    // rather than transparent in the PNG.
                    bitmap.eraseColor(Color.WHITE);
                    // Every page is stretched to the full 1728x2200 box, whatever its own
                    // proportions.
                    core.renderPageBitmap(document, bitmap, i, 0, 0, FAX_WIDTH, FAX_HEIGHT, 0);
                    // scan.pdf gives scan_0.png, scan_1.png and so on; an existing file with the
                    // same name is overwritten.
                    String path = outDir + File.separator + name + "_" + i + ".png";
                    try (OutputStream out = new FileOutputStream(path)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    bitmap.recycle();
                    images.add(path);
                }
            } finally {
                core.closeDocument(document);
            }
        } catch (IOException e) {
            // Paths of pages finished before an IOException are still returned.
            e.printStackTrace();
        }
        return images;
    }

    /** Saves the image as a one-page bilevel fax TIFF (G4, 204x196 dpi), scaled to the fax width of 1728 pixels. */
    public static boolean generateSingleTIFF(String imagePath, String tiffPath) {
        Bitmap bitmap = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        if (bitmap == null || tiffPath == null) return false;
        // Scaling keeps the aspect ratio: 2480x3508 becomes 1728x2444 (3508*1728/2480 = 2444.3,
        // rounded), and max(1, …) stops a very wide image getting height 0.
        if (bitmap.getWidth() != FAX_WIDTH) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, FAX_WIDTH,
                    Math.max(1, Math.round((float) bitmap.getHeight() * FAX_WIDTH / bitmap.getWidth())), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        // The parent folder is made first so that TiffSaver can create the file.
        FileUtil.createOrExistsDir(new File(tiffPath).getAbsoluteFile().getParentFile());
        boolean saved = TiffSaver.saveBitmap(tiffPath, bitmap, new TiffSaver.SaveOptions());
        // The bitmap is recycled whether or not the save succeeded.
        bitmap.recycle();
        return saved;
    }

    /** Minimal PDF 1.4 writer: objects 1 (catalog) and 2 (page tree) are written last. */
    private static final class PdfWriter implements Closeable {
        private final OutputStream out;
        /**
         * Byte offset of each object at index number - 1; the first two slots are reserved for the
         * catalog and the page tree.
         */
        private final List<Long> offsets = new ArrayList<>();
        /**
         * References of the form "n 0 R " to each page, collected for the page tree's Kids array.
         */
        private final StringBuilder kids = new StringBuilder();
        /**
         * Count of bytes written so far, which is also the offset where the next object starts.
         */
        private long position;
        private int pages;

        PdfWriter(String path) throws IOException {
            File file = new File(path).getAbsoluteFile();
            FileUtil.createOrExistsDir(file.getParentFile());
            out = new BufferedOutputStream(new FileOutputStream(file));
            // Reserving slots for objects 1 and 2 gives the first page object number 3 and up.
            offsets.add(0L);
            offsets.add(0L);
            // The second header line is a comment of bytes above 127, which by PDF convention
            // marks the file as binary.
            write("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n".getBytes(StandardCharsets.ISO_8859_1));
        }

        void addPage(Bitmap bitmap, float widthPt, float heightPt) throws IOException {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] row = new int[w];
            boolean gray = true, bilevel = true;
            // The first pass stops at the first non-gray pixel; bilevel survives only if every
            // pixel is pure black or pure white.
            for (int y = 0; y < h && gray; y++) {
                bitmap.getPixels(row, 0, w, 0, y, w, 1);
                for (int x = 0; x < w; x++) {
                    int c = opaque(row[x]), r = (c >> 16) & 0xFF;
                    if (r != ((c >> 8) & 0xFF) || r != (c & 0xFF)) {
                        gray = bilevel = false;
                        break;
                    }
                    if (r != 0 && r != 255) bilevel = false;
                }
            }
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(data)) {
                // Row size: bilevel packs 8 pixels per byte, rounded up (1728 px gives 216 bytes);
                // gray uses 1 byte per pixel and RGB uses 3.
                byte[] line = new byte[bilevel ? (w + 7) / 8 : gray ? w : w * 3];
                for (int y = 0; y < h; y++) {
                    bitmap.getPixels(row, 0, w, 0, y, w, 1);
                    // Cleared for each row because bilevel only sets bits, and the padding bits at
                    // the row end must stay zero.
                    java.util.Arrays.fill(line, (byte) 0);
                    for (int x = 0; x < w; x++) {
                        int c = opaque(row[x]);
                        if (bilevel) {
                            // In 1-bit DeviceGray a set bit is white and a clear bit black; the
                            // leftmost pixel is the high bit.
                            if ((c & 0xFF) != 0) line[x >> 3] |= (byte) (0x80 >> (x & 7));
                        } else if (gray) {
                            // Red, green and blue are equal here, so the low byte is the gray
                            // value.
                            line[x] = (byte) c;
                        } else {
                            line[3 * x] = (byte) (c >> 16);
                            line[3 * x + 1] = (byte) (c >> 8);
                            line[3 * x + 2] = (byte) c;
                        }
                    }
                    z.write(line);
                }
            }
            byte[] image = data.toByteArray();
            // Length is the compressed size, the number of stream bytes FlateDecode reads.
            int imageObj = object(String.format(Locale.US, "<< /Type /XObject /Subtype /Image /Width %d /Height %d"
                            + " /ColorSpace /%s /BitsPerComponent %d /Filter /FlateDecode /Length %d >>",
                    w, h, gray ? "DeviceGray" : "DeviceRGB", bilevel ? 1 : 8, image.length), image);
            // The cm operator maps the unit image square onto widthPt x heightPt; Locale.US keeps
            // a dot as the decimal separator.
            byte[] content = String.format(Locale.US, "q %.2f 0 0 %.2f 0 0 cm /Im0 Do Q", widthPt, heightPt)
                    .getBytes(StandardCharsets.ISO_8859_1);
            int contentObj = object("<< /Length " + content.length + " >>", content);
            // Parent 2 0 R points to the page tree, which close writes later under that reserved
            // number.
            int pageObj = object(String.format(Locale.US, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 %.2f %.2f]"
                    + " /Resources << /XObject << /Im0 %d 0 R >> >> /Contents %d 0 R >>", widthPt, heightPt, imageObj, contentObj), null);
            kids.append(pageObj).append(" 0 R ");
            pages++;
        }

        /** The colour over a white background. */
        private static int opaque(int c) {
            // Blends over white as channel*a/255 + 255 - a: red 200 at alpha 128 gives 200*128/255
            // + 127 = 100 + 127 = 227.
            int a = c >>> 24;
            if (a == 255) return c;
            int r = ((c >> 16) & 0xFF) * a / 255 + 255 - a;
            int g = ((c >> 8) & 0xFF) * a / 255 + 255 - a;
            int b = (c & 0xFF) * a / 255 + 255 - a;
            return 0xFF000000 | (r << 16) | (g << 8) | b;
        }

        private int object(String dictionary, byte[] stream) throws IOException {
            // The slot is added first, so the new object's number equals the list size, one past
            // every earlier object.
            offsets.add(0L);
            int number = offsets.size();
            writeObject(number, dictionary, stream);
            return number;
        }

        private void writeObject(int number, String dictionary, byte[] stream) throws IOException {
            // Records where this object begins; the xref needs exact byte offsets, which is why
            // every byte goes through write().
            offsets.set(number - 1, position);
            write((number + " 0 obj\n" + dictionary).getBytes(StandardCharsets.ISO_8859_1));
            if (stream != null) {
                write("\nstream\n".getBytes(StandardCharsets.ISO_8859_1));
                write(stream);
                write("\nendstream".getBytes(StandardCharsets.ISO_8859_1));
            }
            write("\nendobj\n".getBytes(StandardCharsets.ISO_8859_1));
        }

        private void write(byte[] bytes) throws IOException {
            out.write(bytes);
            position += bytes.length;
        }

        @Override
        public void close() throws IOException {
            try {
                // The page tree and catalog take their reserved numbers 2 and 1 now that all kids
                // and the page count are known.
                writeObject(2, "<< /Type /Pages /Kids [ " + kids + "] /Count " + pages + " >>", null);
                writeObject(1, "<< /Type /Catalog /Pages 2 0 R >>", null);
                long xref = position;
                // Size counts the objects plus free entry 0: one page makes 5 objects (catalog,
                // tree, image, content, page), so Size is 6.
                StringBuilder sb = new StringBuilder("xref\n0 ").append(offsets.size() + 1).append("\n0000000000 65535 f \n");
                // Each entry is exactly 20 bytes (10-digit offset, space, 5-digit generation,
                // space, n, space, newline), the fixed length the xref format needs.
                for (long offset : offsets) sb.append(String.format(Locale.US, "%010d 00000 n \n", offset));
                sb.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                        .append(xref).append("\n%%EOF\n");
                write(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
            } finally {
                // out is closed even if writing the trailer fails.
                out.close();
            }
        }
    }
}
