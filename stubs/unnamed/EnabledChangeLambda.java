// Stands in for the back handler's effect that carries the enabled flag into its state.
package unnamed;

public class EnabledChangeLambda implements an1 {
    public final BackHandlerState state;
    public final boolean enabled;
    public final int kind;

    public EnabledChangeLambda(BackHandlerState state, boolean enabled, int kind) {
        this.state = state;
        this.enabled = enabled;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        state.enabled = enabled;
        return kotlin.Unit.INSTANCE;
    }
}
