package com.ixvenix.psyclock.imports;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no PDF renderer (the real one fails on a missing JVM method): here it refuses
 * every document, as a device's renderer refuses one it cannot open.
 */
@Implements(PdfRenderer.class)
public class NoPdfRenderer {
    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        throw new IOException("No PDF renderer under Robolectric");
    }
}
