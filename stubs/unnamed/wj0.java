// Stands in for Compose material3's ColorScheme: the colour fields callers read (inert values).
package unnamed;

public final class wj0 {
    public static final wj0 DEFAULT = new wj0();
    public long a = 0xFF6750A4L << 32;
    public long p = 0xFFF3EDF7L << 32;
    public long s = 0xFF6750A4L << 32;
    public long n = 0xFFFEF7FFL << 32;
    public long B = 0xFF79747EL << 32;

    /** primaryContainer (a), onPrimaryContainer (b), onSurface (c), primary (d), surfaceVariant (e). */
    public long a() {
        return 0xFFEADDFFL << 32;
    }

    public long b() {
        return 0xFF21005DL << 32;
    }

    public long c() {
        return 0xFF1D1B20L << 32;
    }

    public long d() {
        return a;
    }

    public long e() {
        return 0xFFE7E0ECL << 32;
    }
}
