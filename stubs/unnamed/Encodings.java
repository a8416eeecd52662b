// Stands in for kotlin.text.Charsets.
package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/**
 * Holds only UTF_8, unlike Kotlin's Charsets.
 */
public final class Encodings {
    public static final Charset UTF_8 = Charsets.UTF_8;

    private Encodings() {
    }
}
