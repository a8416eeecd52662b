/*
 * The speech model loader's state when no model is chosen or its folder is gone.
 */
package unnamed;

public final class IdleState {
    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
    }

    @Override
    public String toString() {
        return "Idle";
    }
}
