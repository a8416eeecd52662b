/*
 * A speech model file with the language its name says.
 */
package unnamed;

import java.io.File;

public final class LanguageFile {
    public final LanguageTag language;
    public final File file;

    public LanguageFile(LanguageTag language, File file) {
        this.language = language;
        this.file = file;
    }
}
