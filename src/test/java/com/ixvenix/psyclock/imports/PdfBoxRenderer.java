/*
 * Robolectric shadow for PdfRenderer and its Page that parses the PDF with PDFBox when the
 * renderer is built, then answers page count, page size and rendering from that one PDDocument.
 * openPage builds a real Page through its (renderer, index) constructor, which Robolectric routes
 * to the Page shadow's __constructor__. That shadow takes the document from the renderer's shadow
 * through Shadow.extract, so pages share the renderer's document. Closing the renderer closes the
 * document for every page, while closing a page does nothing.
 */
package com.ixvenix.psyclock.imports;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric has no PDF renderer (the real one fails on a missing JVM method): here PDFBox draws
 * the pages, as a device's renderer draws them.
 */
@Implements(PdfRenderer.class)
public class PdfBoxRenderer {
    /**
     * The real PdfRenderer behind this shadow; openPage hands it to the Page constructor so the
     * Page shadow can find this shadow again.
     */
    @RealObject
    private PdfRenderer renderer;
    /**
     * Set only by the constructor and read by every Page shadow opened from this renderer.
     */
    private PDDocument document;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // Reads all remaining bytes from the descriptor and parses them at once, so later page
        // calls need no file access.
        document = Loader.loadPDF(new FileInputStream(input.getFileDescriptor()).readAllBytes());
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // The index is not checked here; an out-of-range index fails only later, when a Page
        // method calls document.getPage.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, renderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() throws IOException {
        document.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class Page {
        private PDDocument document;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // Shadow.extract returns the PdfBoxRenderer that shadows this renderer, whose document
            // was loaded in its constructor.
            this.document = ((PdfBoxRenderer) Shadow.extract(renderer)).document;
            this.index = index;
        }

        /**
         * The media box is in PDF points of 1/72 inch, and the getters below truncate it to ints:
         * a 612×792 Letter page reports 612 by 792.
         */
        private PDRectangle box() {
            return document.getPage(index).getMediaBox();
        }

        @Implementation
        protected int getWidth() {
            return (int) box().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) box().getHeight();
        }

        @Implementation
        protected void render(Bitmap destination, Rect clip, Matrix transform, int renderMode) throws IOException {
            // The DPI is chosen so the rendered width matches the bitmap: 72 × bitmap width ÷ page
            // width, for example 72 × 1224 ÷ 612 = 144 DPI, giving an image 1224 pixels wide. The
            // clip, transform and renderMode arguments are not used.
            BufferedImage image = new PDFRenderer(document).renderImageWithDPI(index,
                    72f * destination.getWidth() / getWidth());
            // Only the overlap of image and bitmap is copied, so a bitmap of another aspect ratio
            // cannot overrun either one; bitmap pixels outside the overlap keep their old values.
            int width = Math.min(image.getWidth(), destination.getWidth());
            int height = Math.min(image.getHeight(), destination.getHeight());
            // A scansize of width packs the rows tightly, which matches the stride of width passed
            // to setPixels.
            int[] argb = image.getRGB(0, 0, width, height, null, 0, width);
            destination.setPixels(argb, 0, width, 0, 0, width, height);
        }

        @Implementation
        protected void close() {
        }
    }
}
