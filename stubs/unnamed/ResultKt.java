// Stands in for Compose's materializeModifier (merged into a renamed kotlin.ResultKt); modifiers are inert.
package unnamed;

public final class ResultKt {
    public static FlowStage wrapModifier(Composer composer, FlowStage modifier) {
        return modifier;
    }
}
