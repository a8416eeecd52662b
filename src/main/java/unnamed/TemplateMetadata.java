/*
 * Names of a country-specific document template: title, group title, description, the official
 * document it corresponds to, and the statements a report of it must not make.
 */
package unnamed;

import java.util.List;

public final class TemplateMetadata {
    public final String title;
    public final String groupTitle;
    public final String description;
    public final String officialCounterpart;
    public final List forbiddenStatements;

    public TemplateMetadata(String title, String groupTitle, String description, String officialCounterpart, List forbiddenStatements) {
        this.title = title;
        this.groupTitle = groupTitle;
        this.description = description;
        this.officialCounterpart = officialCounterpart;
        this.forbiddenStatements = forbiddenStatements;
    }
}
