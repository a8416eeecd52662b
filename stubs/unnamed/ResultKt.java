// Stands in for Compose's materializeModifier (merged into a renamed kotlin.ResultKt); modifiers are inert;
// throwOnFailure is kotlin.ResultKt's; a list action button's label.
package unnamed;

public final class ResultKt {
    public static FlowStage wrapModifier(Composer composer, FlowStage modifier) {
        return modifier;
    }

    public static FlowStage materialize(Composer composer, FlowStage modifier) {
        return modifier;
    }

    /** The list action button's label (a ComposableSingletons lambda). */
    public static final ButtonLabel listActionLabel = new ButtonLabel(com.ixvenix.psyclock.R.string.common_open);

    public static void throwOnFailure(Object result) {
        ResultChecks.throwOnFailure(result);
    }

    /** kotlin.ResultKt.throwOnFailure merged here. */
    public static void throwIfFailure(Object result) {
        ResultChecks.throwOnFailure(result);
    }
}
