/*
 * What went wrong when the e-mail form's message could not be handed on (null when it was).
 */
package unnamed;

public final class ConnectionIssue {
    public final String message;

    public ConnectionIssue(String message) {
        this.message = message;
    }
}
