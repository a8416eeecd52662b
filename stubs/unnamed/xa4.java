// Stands in for Compose's size modifier (Modifier.size(dp)) under an obfuscated name; modifiers are inert here.
package unnamed;

public final class xa4 {
    public static FlowStage i(FlowStage modifier, float size) {
        return modifier;
    }
}
