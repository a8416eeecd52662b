// Stands in for Compose's ColorKt under an obfuscated name: d is Color(argb), packed as the stand-in's colours are.
package unnamed;

public final class ec {
    public static long d(long argb) {
        return argb << 32;
    }
}
