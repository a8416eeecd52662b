// Stands in for kotlin.Result's functions on a boxed outcome (a value or a Failure) under the name the
// app uses.
package unnamed;

public final class ResultUtils {
    /** Result.exceptionOrNull: the failure's exception, or null for a value. */
    public static Throwable checkResult(Object outcome) {
        return outcome instanceof Failure ? ((Failure) outcome).exception : null;
    }
}
