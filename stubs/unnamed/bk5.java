// Stands in for Compose's padding modifier (PaddingKt) under an obfuscated name; modifiers are inert.
package unnamed;

public final class bk5 {
    public static or2 Z(or2 modifier, float all) {
        return modifier;
    }
}
