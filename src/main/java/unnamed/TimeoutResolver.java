/*
 * Adds a timeout to an AsyncResult. attach links the result to guard, then, if the result is still
 * pending, schedules a TimeoutTask on the scheduler after timeoutMillis. It also registers a
 * CancelAction holding that scheduled future as a listener on the result.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TimeoutResolver implements CompleterResolver {
    public final AsyncResult future;
    public final ScheduledExecutorService scheduler;
    public final long timeoutMillis;

    public TimeoutResolver(AsyncResult asyncResult, ScheduledExecutorService scheduledExecutorService, long timeoutMillis) {
        this.future = asyncResult;
        this.scheduler = scheduledExecutorService;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final Object attach(Tag guard) {
        AsyncResult other = this.future;
        ComposeUtilsKt.propagate(true, other, guard, KeyEventUtils.executor());
        // An already finished result gets no timer, and the returned label has the same form
        // either way.
        if (!other.isDone()) {
            TimeoutTask event = new TimeoutTask(guard, other, this.timeoutMillis);
            ScheduledFuture scheduled = this.scheduler.schedule(event, this.timeoutMillis, TimeUnit.MILLISECONDS);
            other.addListener(new CancelAction(scheduled, 23), KeyEventUtils.executor());
        }
        return "TimeoutFuture[" + other + "]";
    }
}
