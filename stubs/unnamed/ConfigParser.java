// Stands in for PDFBox's font metrics parser under the name ConfigCache uses: a name opens that standard
// font's AFM file from PDFBox's resources, and fontbox's AFMParser reads it. fontbox has no strict mode;
// strict is kept for its caller.
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import org.apache.fontbox.afm.AFMParser;

public final class ConfigParser {
    public boolean strict = true;

    public ConfigParser(int flags, byte mode) {
    }

    public static BufferedInputStream openStream(String name) throws IOException {
        InputStream stream = ConfigParser.class.getResourceAsStream("/org/apache/pdfbox/resources/afm/" + name + ".afm");
        if (stream == null) {
            throw new IOException("No font metrics for " + name);
        }
        return new BufferedInputStream(stream);
    }

    public ConfigEntry parse(InputStream stream) throws IOException {
        return new ConfigEntry(new AFMParser(stream).parse());
    }
}
