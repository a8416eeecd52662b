// Stands in for kotlin.io's TextStreamsKt.readText under the name the app uses.
package unnamed;

import java.io.Reader;

import kotlin.io.TextStreamsKt;

public final class ShareIcons {
    public static String readText(Reader reader) {
        return TextStreamsKt.readText(reader);
    }
}
