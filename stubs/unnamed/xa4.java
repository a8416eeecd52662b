// Stands in for Compose's size modifiers (SizeKt) under an obfuscated name; modifiers are inert.
package unnamed;

public final class xa4 {
    public static or2 d(or2 modifier, float fraction) {
        return modifier;
    }
}
