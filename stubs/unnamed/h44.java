// Stands in for kotlinx.serialization's SerializationException under an obfuscated name.
package unnamed;

public class h44 extends kotlinx.serialization.SerializationException {
    public h44(String message) {
        super(message);
    }

    public h44(String message, Throwable cause) {
        super(message, cause);
    }
}
