/*
 * Abstract base for unchecked exceptions; each subclass passes only a message string up to
 * RuntimeException.
 */
package unnamed;

public abstract class AbstractRuntimeError extends RuntimeException {

    public AbstractRuntimeError(String str) {
        super(str);
    }
}
