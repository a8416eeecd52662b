// Stands in for a library's byte-range copy interface implemented by the merged classes.
package unnamed;

public interface Formatter {
    byte[] copyBytes(byte[] bytes, int offset, int length);
}
