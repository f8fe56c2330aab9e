// Stand-in for PdfiumAndroid's PdfDocument (com.shockwave.pdfium), a replacement for the project's runs and tests.
package com.shockwave.pdfium;

import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

/** An open PDF, parsed by Apache PDFBox; made by PdfiumCore.newDocument, freed by closeDocument. */
public class PdfDocument {

    final PDDocument document;
    final PDFRenderer renderer;
    final ParcelFileDescriptor fd;

    PdfDocument(PDDocument document, ParcelFileDescriptor fd) {
        this.document = document;
        this.renderer = new PDFRenderer(document);
        this.fd = fd;
    }
}
