/*
 * Wraps one ContentSource in a final field set by the constructor.
 */
package unnamed;

public final class ContentHolder {
    public final ContentSource content;

    public ContentHolder(ContentSource content) {
        this.content = content;
    }
}
