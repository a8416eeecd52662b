// Stands in for ML Kit's optional-module feature constants of text recognition.
package unnamed;

public final class OcrFeatures {
    public static final ModuleFeature THIN_CLIENT_FEATURE = new ModuleFeature("ocr", 1L);
    public static final ModuleFeature[] THICK_CLIENT_FEATURES = {new ModuleFeature("ocr_bundled", 1L)};

    private OcrFeatures() {
    }
}
