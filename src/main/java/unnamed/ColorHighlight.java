/*
 * A HighlightBase holding one int value fixed at construction.
 */
package unnamed;

public final class ColorHighlight extends HighlightBase {

    public final int value;

    public ColorHighlight(int value) {
        this.value = value;
    }

    public ColorHighlight() {
        // The no-argument form uses -256.
        this(-256);
    }
}
