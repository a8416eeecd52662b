// Stands in for Compose material3's ColorSchemeKt: a is LocalColorScheme.
package unnamed;

public final class xj0 {
    public static final LocalKey a = new LocalKey(wj0.DEFAULT);
}
