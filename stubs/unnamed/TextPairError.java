// Stands in for a library exception with a type and a message (androidx.credentials' CredentialException form).
package unnamed;

public class TextPairError extends Exception {
    public final String type;

    public TextPairError(String type, String message) {
        super(message);
        this.type = type;
    }
}
