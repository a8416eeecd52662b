// Stands in for kotlin.Result.Failure under an obfuscated name (the failure of a result).
package unnamed;

public final class ws3 extends Failure {
    public ws3(Throwable exception) {
        super(exception);
    }
}
