/*
 * A section the report validator expects for a template: the minimal length of its text, its
 * heading and the keyword signals its content should show.
 */
package unnamed;

import java.util.List;

public final class TemplateSection {
    public final int minLength;
    public final String heading;
    public final List signals;

    public TemplateSection(int minLength, String heading, List signals) {
        this.minLength = minLength;
        this.heading = heading;
        this.signals = signals;
    }
}
