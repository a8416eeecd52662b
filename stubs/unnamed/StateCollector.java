// Stands in for Compose's StateFlow.collectAsState: StateFactory's collectAsState from the flow's value,
// read in composition so a new value recomposes the reader.
package unnamed;

import kotlinx.coroutines.flow.StateFlow;

public final class StateCollector {
    private StateCollector() {
    }

    public static Object collectAsState(StateFlow<?> flow, Composer composer) {
        return StateFactory.collectAsState(flow, flow.getValue(), null, composer, 0, 0).getValue();
    }
}
