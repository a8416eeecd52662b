/*
 * A section of a report prompt template, by its name (the heading the report must carry).
 */
package unnamed;

public class PromptSection {
    public final String name;

    public PromptSection(String name) {
        this.name = name;
    }
}
