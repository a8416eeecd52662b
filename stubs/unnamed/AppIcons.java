// Stands in for kotlin.ResultKt.throwOnFailure under a merged renamed name; hands on to ResultChecks.
package unnamed;

public final class AppIcons {
    public static void throwOnFailure(Object result) {
        ResultChecks.throwOnFailure(result);
    }

    public static FlowStage materializeModifier(Composer composer, FlowStage modifier) {
        return modifier;
    }

    /** Compose's materializeModifier merged here; modifiers are inert. */
    public static Modifier2 P(fo0 composer, Modifier2 modifier) {
        return modifier;
    }
}
