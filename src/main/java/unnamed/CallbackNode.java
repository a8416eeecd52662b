/*
 * A State node that forwards every input event to its listener, which must be set before events
 * arrive.
 */
package unnamed;

public final class CallbackNode extends State implements InputNode {
    public Consumer2 listener;

    @Override
    public final void onInput(InputEvent event) {
        this.listener.invoke(event);
    }
}
