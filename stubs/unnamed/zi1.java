// Stands in for Compose's FocusRequester under an obfuscated name (AudioRecorder is the same under a renamed name).
package unnamed;

public final class zi1 extends AudioRecorder {
}
