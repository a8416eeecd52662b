/*
 * Handles each trace event by passing it to the stored action, then marks it consumed.
 */
package unnamed;

public final class ActionSheet extends StateNode implements ActionHandler {

    public Consumer2 action;

    @Override
    public final void handle(final TraceEvent event) {
        this.action.invoke(event);
        event.consume();
    }
}
