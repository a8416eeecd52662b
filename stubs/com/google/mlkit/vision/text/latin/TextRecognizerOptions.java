// Stands in for ML Kit's Latin-script TextRecognizerOptions.
package com.google.mlkit.vision.text.latin;

import unnamed.RecognizerOptions;

public final class TextRecognizerOptions implements RecognizerOptions {
    // The recognition model (Tesseract's) sits on the device, as a bundled thick client's does.
    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();

    private TextRecognizerOptions() {
    }

    @Override
    public boolean usesThickModel() {
        return true;
    }
}
