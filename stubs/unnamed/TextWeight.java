// Stands in for Compose's FontWeight (MEDIUM); inert.
package unnamed;

public final class TextWeight {
    public static final TextWeight MEDIUM = new TextWeight(500);
    public final int weight;

    private TextWeight(int weight) {
        this.weight = weight;
    }
}
