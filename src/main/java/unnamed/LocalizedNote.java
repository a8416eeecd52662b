/*
 * A prompt note in one language: the language code first, the text second (a pair, as ClientReport).
 */
package unnamed;

public final class LocalizedNote extends ClientReport {
    public LocalizedNote(String language, String text) {
        super(language, text);
    }
}
