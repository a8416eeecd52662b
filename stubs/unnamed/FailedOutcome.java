// Stands in for kotlin.Result.Failure under a third name: see Failure.
package unnamed;

public final class FailedOutcome extends Failure {
    public FailedOutcome(Throwable exception) {
        super(exception);
    }
}
