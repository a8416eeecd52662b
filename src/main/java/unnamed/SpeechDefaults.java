/*
 * Exposes ComposeState.DEFAULT as the shared default options for speech.
 */
package unnamed;

public abstract class SpeechDefaults {
    public static final ComposeState defaultOptions = ComposeState.DEFAULT;
}
