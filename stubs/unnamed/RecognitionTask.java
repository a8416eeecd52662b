// Stands in for ML Kit's on-device text recognition task: Tesseract (through tess4j) reads the
// image's grey pixels with the installed German and English language data.
package unnamed;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.TesseractException;

public final class RecognitionTask {
    public final RecognizerOptions options;

    public RecognitionTask(RecognizerOptions options) {
        this.options = options;
    }

    /**
     * Blocks and throws, unlike ML Kit, whose process returns a Task; the options are never read.
     */
    public Text run(InputImage image) throws TesseractException {
        File tessdata = findTessdata();
        if (tessdata == null) {
            // ML Kit ships its own model, so it needs no installed language data.
            throw new IllegalStateException("No Tesseract language data installed");
        }
        List<String> languages = new ArrayList<>();
        for (String language : new String[]{"deu", "eng"}) {
            if (new File(tessdata, language + ".traineddata").isFile()) {
                languages.add(language);
            }
        }
        Tesseract tesseract = new Tesseract();
        tesseract.setDatapath(tessdata.getPath());
        tesseract.setLanguage(String.join("+", languages));
        byte[] grey = image.getGreyPixels();
        ByteBuffer pixels = ByteBuffer.allocateDirect(grey.length);
        pixels.put(grey).flip();
        String text = tesseract.doOCR(image.getWidth(), image.getHeight(), pixels, 8, null, null);
        return new Text(text == null ? "" : text.trim());
    }

    // TESSDATA_PREFIX if set, else Debian's tesseract-ocr data folder of whichever version is installed.
    static File findTessdata() {
        List<File> candidates = new ArrayList<>();
        String prefix = System.getenv("TESSDATA_PREFIX");
        if (prefix != null && !prefix.isEmpty()) {
            candidates.add(new File(prefix, "tessdata"));
            candidates.add(new File(prefix));
        }
        File[] versions = new File("/usr/share/tesseract-ocr").listFiles();
        if (versions != null) {
            java.util.Arrays.sort(versions);
            for (int i = versions.length - 1; i >= 0; i--) {
                candidates.add(new File(versions[i], "tessdata"));
            }
        }
        for (File candidate : candidates) {
            if (new File(candidate, "eng.traineddata").isFile() || new File(candidate, "deu.traineddata").isFile()) {
                return candidate;
            }
        }
        return null;
    }
}
