// Stands in for Compose's size modifiers (SizeKt: fillMaxWidth d, size i) under an obfuscated name; modifiers are inert here.
package unnamed;

public final class xa4 {
    public static or2 d(or2 modifier, float fraction) {
        return modifier;
    }

    /** fillMaxWidth() */
    public static final or2 b = lr2.a;

    public static FlowStage i(FlowStage modifier, float size) {
        return modifier;
    }
}
