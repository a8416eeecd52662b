/*
 * An item the user picks from a list (a note, an attachment): its key and its display name.
 */
package unnamed;

public final class NamedItem {
    public final String key;
    public final String name;

    public NamedItem(String key, String name) {
        this.key = key;
        this.name = name;
    }
}
