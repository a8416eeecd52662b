// Stands in for kotlin.ResultKt.throwOnFailure under a renamed name; hands on to ResultChecks.
package unnamed;

public final class RuntimeSupport {
    public static void verify(Object result) {
        ResultChecks.throwOnFailure(result);
    }
}
