// Stands in for Compose material3's ColorScheme: the colour fields callers read (inert values).
package unnamed;

public final class wj0 {
    public static final wj0 DEFAULT = new wj0();
    public long a = 0xFF6750A4L << 32;
    public long p = 0xFFF3EDF7L << 32;
    public long s = 0xFF6750A4L << 32;
}
