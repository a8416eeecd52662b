/*
 * A downloaded language model file that failed its check (empty, or another SHA-256).
 */
package unnamed;

public final class ModelVerificationException extends Exception {
    public ModelVerificationException(String message, Throwable cause) {
        super(message, cause);
    }
}
