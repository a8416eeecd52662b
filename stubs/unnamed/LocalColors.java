// Stands in for Compose material3's LocalColorScheme under another name.
package unnamed;

public final class LocalColors {
    public static final LocalKey LOCAL = new LocalKey(new SimpleColors());
}
