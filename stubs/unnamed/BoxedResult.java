// Stands in for kotlin.Result (boxed): a success value, or a Failure.
package unnamed;

public class BoxedResult {
    public final Object value;

    public BoxedResult(Object value) {
        this.value = value;
    }
}
