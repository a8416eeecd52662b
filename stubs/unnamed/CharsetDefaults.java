// Stands in for kotlin.text.Charsets under the app's name: UTF-8 first, then UTF-16, then
// ISO-8859-1 (which decodes any bytes); hands on to the real ones.
package unnamed;

import java.nio.charset.Charset;

public final class CharsetDefaults {
    public static final Charset DEFAULT = kotlin.text.Charsets.UTF_8;
    public static final Charset PRIMARY = kotlin.text.Charsets.UTF_8;
    public static final Charset SECONDARY = kotlin.text.Charsets.UTF_16;
    public static final Charset FALLBACK = kotlin.text.Charsets.ISO_8859_1;

    private CharsetDefaults() {
    }
}
