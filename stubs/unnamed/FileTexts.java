// Stands in for kotlin.io.FilesKt's readText (UTF-8) under the app's name.
package unnamed;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public final class FileTexts {
    public static String readText(File file) {
        return FilesKt.readText(file, Charsets.UTF_8);
    }
}
