/*
 * Robolectric tests that run TextExtractor.extractText on files served through PickedFiles, with
 * the PdfBoxRenderer shadows installed so PDF pages can be rendered. Each test writes bytes into
 * the cache directory, registers them with pick, and then blocks in extract until the result
 * arrives. The cases are plain text, which is trimmed, labelled "Text" and read without OCR; a PDF
 * with both a text layer and a drawn image, where only the text layer is expected; and a PNG of
 * printed text, which must go through OCR.
 */
package com.ixvenix.psyclock.imports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ExtractedText;
import unnamed.TextExtractor;

/** A picked text, PDF or image becomes the text that the import turns into a session. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PdfBoxRenderer.class, PdfBoxRenderer.Page.class})
public class TextExtractorTest {
    // The application context; it supplies the cache directory and is passed to extractText.
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Registers the provider under its authority so that the content URIs returned by pick
        // resolve to PickedFiles.
        Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
    }

    // The name serves as both the display name and the provider's lookup key, so two picks with
    // the same name overwrite each other.
    private Uri pick(String name, String type, byte[] content) throws IOException {
        File file = new File(context.getCacheDir(), name);
        Files.write(file.toPath(), content);
        return PickedFiles.add(file, type);
    }

    // Draws the line in black on a white 1000×160 image, using 44-point antialiased sans-serif
    // with its baseline at y=100. The image serves both as the scanned PNG and as the image drawn
    // into the PDF.
    private static BufferedImage printed(String line) {
        BufferedImage image = new BufferedImage(1000, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 44));
        g.drawString(line, 30, 100);
        g.dispose();
        return image;
    }

    // extractText waits for recognition tasks, which the main thread may not do.
    private ExtractedText extract(Uri uri) throws InterruptedException {
        // runBlocking runs on the IO dispatcher, and the lambda passes its continuation as
        // extractText's last argument, the way Java calls a Kotlin suspend function.
        return BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, continuation) -> TextExtractor.INSTANCE.extractText(context, uri, false, continuation));
    }

    @Test
    public void textFileIsReadAsText() throws Exception {
        ExtractedText result = extract(pick("notes.txt", "text/plain",
                "  Erstgespräch: Schlafprobleme seit März.\n".getBytes(StandardCharsets.UTF_8)));
        // The expected text drops the leading spaces and the trailing newline; it carries the
        // source label "Text" and false, because no OCR was used.
        assertEquals(new ExtractedText("Erstgespräch: Schlafprobleme seit März.", "Text", false), result);
    }

    @Test
    public void pdfTextComesFromTheDocument() throws Exception {
        File pdf = new File(context.getCacheDir(), "letter.pdf");
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage();
            document.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                content.beginText();
                content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 14);
                // PDF coordinates start at the bottom left, so 72,700 is one inch from the left
                // edge and near the top of a default page.
                content.newLineAtOffset(72, 700);
                content.showText("Befund: deutliche Besserung der Stimmung.");
                content.endText();
                // A scanned stamp, which only the rendered page's OCR reads.
                content.drawImage(LosslessFactory.createFromImage(document, printed("Praxis am Markt")), 72, 500, 250, 40);
            }
            document.save(pdf);
        }
        ExtractedText result = extract(pick("letter.pdf", "application/pdf", Files.readAllBytes(pdf.toPath())));
        // Read as a PDF: PDFBox's text, which the import prefers to the rendered page's OCR.
        assertEquals(new ExtractedText("Befund: deutliche Besserung der Stimmung.", "PDF-Text", false), result);
    }

    @Test
    public void imageOfPrintedTextIsRecognized() throws Exception {
        BufferedImage image = printed("Termin am Montag um neun Uhr");
        File png = new File(context.getCacheDir(), "scan.png");
        ImageIO.write(image, "png", png);

        ExtractedText result = extract(pick("scan.png", "image/png", Files.readAllBytes(png.toPath())));
        assertTrue(result.getUsedOcr());
        // contains rather than equals lets OCR return extra text around the line; on failure, the
        // assertion message shows the whole recognized text.
        assertTrue(result.getText(), result.getText().contains("Termin am Montag um neun Uhr"));
    }
}
