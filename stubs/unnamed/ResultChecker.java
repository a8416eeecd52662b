// Stands in for kotlin.Result (boxed) under a second name: see BoxedResult.
package unnamed;

public final class ResultChecker extends BoxedResult {
    public ResultChecker(Object value) {
        super(value);
    }
}
