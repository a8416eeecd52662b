// Stands in for ML Kit's TextRecognizerOptionsInterface: which recognition model a recognizer uses.
package unnamed;

public interface RecognizerOptions {
    boolean usesThickModel();
}
