// Stands in for the back handler's side effect: hands the current handler to its state.
package unnamed;

public class HandlerEffect implements ym1 {
    public final int tag;
    public final BackHandlerState state;
    public final on1 handler;

    public HandlerEffect(int tag, BackHandlerState state, on1 handler) {
        this.tag = tag;
        this.state = state;
        this.handler = handler;
    }

    @Override
    public Object invoke() {
        state.handler = handler;
        return kotlin.Unit.INSTANCE;
    }
}
