// Stands in for Compose's FocusRequester under a renamed name: reset() requests the focus; focus is
// inert in the stand-in (its text fields are plain EditTexts).
package unnamed;

public class AudioRecorder {
    public static final AudioRecorder SHARED = new AudioRecorder();

    public void reset() {
    }
}
