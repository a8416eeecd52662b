// Stands in for Kotlin's outlined NoWhenBranchMatchedException throw under a second name; hands on to Exceptions.
package unnamed;

public final class Errors {
    public static void noWhenBranchMatched() {
        Exceptions.noWhenBranchMatched();
    }
}
