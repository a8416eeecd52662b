// Stands in for Compose's materializeModifier (merged into a renamed kotlin.ResultKt); modifiers are inert;
// throwOnFailure is kotlin.ResultKt's.
package unnamed;

public final class ResultKt {
    public static FlowStage wrapModifier(Composer composer, FlowStage modifier) {
        return modifier;
    }

    public static void throwOnFailure(Object result) {
        ResultChecks.throwOnFailure(result);
    }
}
