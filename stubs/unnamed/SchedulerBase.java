// Stands in for kotlinx's default scheduler (a CoroutineDispatcher) under the name SpeechModelLoader
// reads: holds the real dispatcher.
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SchedulerBase {
    public final CoroutineDispatcher dispatcher;

    public SchedulerBase(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
