// Stands in for kotlin.Unit under an obfuscated name: its one value a.
package unnamed;

public final class yy4 {
    public static final yy4 a = new yy4();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
