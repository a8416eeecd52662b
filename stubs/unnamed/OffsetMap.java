// Stands in for Compose's OffsetMapping; DEFAULT is OffsetMapping.Identity.
package unnamed;

public class OffsetMap {
    public static final OffsetMap DEFAULT = new OffsetMap();

    public int originalToTransformed(int offset) {
        return offset;
    }

    public int transformedToOriginal(int offset) {
        return offset;
    }
}
