/*
 * The speech model loader's state while a chosen model's folder is being opened.
 */
package unnamed;

public final class ReadyState {
    public static final ReadyState INSTANCE = new ReadyState();

    private ReadyState() {
    }

    @Override
    public String toString() {
        return "Ready";
    }
}
