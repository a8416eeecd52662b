// Stands in for kotlin.ResultKt.throwOnFailure under a merged renamed name; hands on to ResultChecks.
package unnamed;

public final class AppIcons {
    public static void throwOnFailure(Object result) {
        ResultChecks.throwOnFailure(result);
    }
}
