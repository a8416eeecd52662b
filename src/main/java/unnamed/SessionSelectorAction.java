/*
 * Serves two callbacks selected by kind. Kind 0 runs as a fold step over a collector. Any other
 * kind runs as a composable body.
 */
package unnamed;

import com.ixvenix.psyclock.R;

// kind 0 stores the previous thread-local value of a session node in the collector and sets the node's value;
// any other kind shows the session client selector placeholder text.
public final class SessionSelectorAction implements BiFunction {

    public final int kind;

    public SessionSelectorAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object outer, Object inner) {
        switch (kind) {
            case 0: {
                // Values that are not a SessionNode leave the collector unchanged.
                unnamed.SessionCollector it         = (SessionCollector) outer;
                unnamed.DisplayText     returnTokens = (DisplayText) inner;
                if (returnTokens instanceof unnamed.SessionNode) {
                    unnamed.SessionNode record = (SessionNode) returnTokens;
                    unnamed.Cancellable cancellable = it.cancellable;
                    ThreadLocal threadLocal = record.holder;
                    Object value = record.value;
                    // The node's thread-local takes the node's value. The value it replaced goes
                    // into values at the same index where the node goes into nodes, so each node
                    // stays paired with its earlier value.
                    Object previous = threadLocal.get();
                    threadLocal.set(value);
                    Object[] previousValues = it.values;
                    int size = it.size;
                    previousValues[size] = previous;
                    SessionNode[] modified = it.nodes;
                    // Both arrays must already have room at index size, because nothing grows them
                    // here.
                    it.size = size + 1;
                    modified[size] = record;
                }
                return it;
            }
            default: {
                Composer f = (Composer) outer;
                int r = ((Integer) inner).intValue();
                // The flag bits in r decide whether the body runs. When it does not, the group is
                // skipped as a whole.
                if (f.shouldExecute(r & 1, (r & 3) != 2)) {
                    TextLabel.show(
                        StringResources.stringResource(R.string.session_client_selector_placeholder, f),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, f, 0, 0, 131070);
                } else {
                    f.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
