// Stands in for the back handler's disposable effect: on dispose the handler is switched off.
package unnamed;

public class CancelLambda implements an1 {
    public final int tag;
    public final BackCallbackState callbacks;
    public final BackHandlerState state;

    public CancelLambda(int tag, BackCallbackState callbacks, BackHandlerState state) {
        this.tag = tag;
        this.callbacks = callbacks;
        this.state = state;
    }

    @Override
    public Object invoke(Object scope) {
        state.enabled = false;
        state.handler = null;
        return kotlin.Unit.INSTANCE;
    }
}
