// Stands in for kotlin.Result.Failure under a second name: see Failure.
package unnamed;

public final class FailureResult extends Failure {
    public FailureResult(Throwable exception) {
        super(exception);
    }
}
