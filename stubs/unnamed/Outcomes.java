// Stands in for kotlin.Result.exceptionOrNull on a boxed result: the Failure's exception, or null.
package unnamed;

public final class Outcomes {
    public static Throwable exceptionOf(Object result) {
        return result instanceof Failure ? ((Failure) result).exception : null;
    }
}
