// Stands in for kotlin.ResultKt's throwOnFailure under a second name; hands on to ResultKt.
package unnamed;

public final class Results {
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
