// Stands in for kotlin.KotlinNothingValueException (thrown where a call returning Nothing returned).
package unnamed;

public final class gl0 extends RuntimeException {
    public gl0(int unused) {
        super("A call that never returns returned");
    }
}
