// Stands in for Compose's padding modifier (PaddingKt) under an obfuscated name; modifiers are inert.
package unnamed;

public final class bk5 {
    public static or2 Z(or2 modifier, float all) {
        return modifier;
    }

    public static Modifier2 Z(Modifier2 modifier, float all) {
        return modifier;
    }

    /** The add entry's label of the session screen's client picker (a composable singleton merged here). */
    public static final ComposableLambdaHolder j0 = new ComposableLambdaHolder(new IconActionContent(26), false, 1066427035);
}
