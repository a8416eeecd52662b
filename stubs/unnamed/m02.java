// Stands in for the equality of a Compose value class packed in a long, under an obfuscated name: two
// packed values are equal when their bits are.
package unnamed;

public final class m02 {
    public static boolean a(long first, long second) {
        return first == second;
    }
}
