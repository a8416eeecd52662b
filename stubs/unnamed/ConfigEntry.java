// Stands in for PDFBox's parsed font metrics under the name ConfigCache keeps: fontbox's FontMetrics, keyed
// by its font name.
package unnamed;

import org.apache.fontbox.afm.FontMetrics;

public final class ConfigEntry {
    public final String key;
    public final FontMetrics metrics;

    public ConfigEntry(FontMetrics metrics) {
        this.key = metrics.getFontName();
        this.metrics = metrics;
    }
}
