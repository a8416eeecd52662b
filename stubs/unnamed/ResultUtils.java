// Stands in for kotlin.Result (boxed) under a second renamed name: a success value, or a Failure.
package unnamed;

public final class ResultUtils {
    public final Object value;

    public ResultUtils(Object value) {
        this.value = value;
    }

    /** Result.exceptionOrNull on a boxed outcome (this stand-in's Failure or Kotlin's own): its exception, or null for a value. */
    public static Throwable checkResult(Object outcome) {
        if (outcome instanceof kotlin.Result.Failure) return ((kotlin.Result.Failure) outcome).exception;
        return outcome instanceof Failure ? ((Failure) outcome).exception : null;
    }

    public static Throwable exceptionOrNull(Object outcome) {
        return checkResult(outcome);
    }
}
