// Stands in for Compose's OffsetMapping: s maps an original offset to the transformed text.
package unnamed;

public interface c03 {
    int s(int offset);
}
