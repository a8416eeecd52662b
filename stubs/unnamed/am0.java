// Stands in for a library interface merged into ReportingHelper: a copy of a byte range.
package unnamed;

public interface am0 {
    byte[] a(byte[] bytes, int offset, int length);
}
