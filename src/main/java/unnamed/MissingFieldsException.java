/*
 * An unchecked exception for a message that lacks required fields; its fixed text cannot say which
 * fields are missing.
 */
package unnamed;

/**
 * Thrown when attempting to build a {@code Message} which is missing required fields.
 */
public final class MissingFieldsException extends RuntimeException {
    public MissingFieldsException() {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }
}
