// Stands in for ML Kit's TextRecognizer interface under the name its on-device implementation uses.
package unnamed;

import com.google.mlkit.vision.text.TextRecognizer;

public interface TextDetector extends TextRecognizer {
}
