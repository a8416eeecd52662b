/*
 * The speech model loader's state when the chosen model failed to open, with the failure's text.
 */
package unnamed;

public final class ModelError {
    public final String message;

    public ModelError(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ModelError && ((ModelError) other).message.equals(message);
    }

    @Override
    public int hashCode() {
        return message.hashCode();
    }

    @Override
    public String toString() {
        return "ModelError(message=" + message + ")";
    }
}
