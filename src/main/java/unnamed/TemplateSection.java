/*
 * One expected section of a checked report type: its heading, the least number of words it must
 * hold and the keyword checks its content must pass.
 */
package unnamed;

import java.util.List;

public final class TemplateSection {
    public final int minWords;
    public final String name;
    public final List<KeywordSignalCheck> checks;

    public TemplateSection(int minWords, String name, List checks) {
        this.minWords = minWords;
        this.name = name;
        this.checks = checks;
    }
}
