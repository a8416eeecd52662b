// Stands in for kotlin.text.Charsets under a second name: see CharsetDefaults.
package unnamed;

import java.nio.charset.Charset;

public final class TextCharsets {
    public static final Charset DEFAULT = CharsetDefaults.DEFAULT;
    public static final Charset UTF_8 = kotlin.text.Charsets.UTF_8;
}
