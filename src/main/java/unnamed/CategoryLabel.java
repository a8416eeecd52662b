/*
 * The localized "Category: " prefix of a keyword-index reference in the report prompt.
 */
package unnamed;

public final class CategoryLabel {
    public final String prefix;

    public CategoryLabel(String prefix) {
        this.prefix = prefix;
    }
}
