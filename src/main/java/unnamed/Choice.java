/*
 * Holds one option's label, value and selected flag, fixed at construction.
 */
package unnamed;

public final class Choice {
    public final String label;
    public final boolean selected;
    public final String value;

    public Choice(String str, String str2, boolean z) {
        this.label = str;
        this.value = str2;
        this.selected = z;
    }
}
