/*
 * Combines a list of ListenableFutures into one future whose value is the list of their results in
 * input order. Each input gets a ResultCollector with its index, which fills the matching slot of
 * results, while remaining counts the inputs still outstanding. The combined value comes through
 * delegate, and listeners, cancellation and done checks all go to it. failFast decides whether one
 * failed input ends the waiting in get().
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public final class CombinedListFuture implements ListenableFuture {
    public ArrayList futures;
    public final boolean failFast;
    public final FutureHolder delegate;
    public final AtomicInteger remaining;
    public Tag tag;
    public ArrayList results;

    /**
     * The results list and the remaining counter are both sized from the input list, so the list
     * must not change after construction.
     */
    public CombinedListFuture(ArrayList futures, boolean allMustSucceed, TaskExecutor taskExecutor) {
        this.futures = futures;
        this.results = new ArrayList(futures.size());
        this.failFast = allMustSucceed;
        this.remaining = new AtomicInteger(futures.size());
        this.delegate = AppUtils.getFuture(new ShortcutMap(this));
        // A completion listener is attached on the direct executor before any input is wired up.
        addListener(new CompletionTask(this, 9), KeyEventUtils.directExecutor());
        // With no inputs, the future completes at once with an empty list and registers no
        // collectors.
        if (this.futures.isEmpty()) {
            this.tag.set(new ArrayList(this.results));
            return;
        }
        // One null is added per input, so collectors can set results by index in any completion
        // order.
        for (int i = 0; i < this.futures.size(); i++) {
            this.results.add(null);
        }
        ArrayList arrayList = this.futures;
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            ListenableFuture listenableFuture = (ListenableFuture) arrayList.get(i2);
            // Collectors run on the given task executor, not on the direct executor.
            listenableFuture.addListener(new ResultCollector(this, i2, listenableFuture), taskExecutor);
        }
    }

    @Override // unnamed.ListenableFuture
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.inner.addListener(runnable, executor);
    }

    @Override // java.util.concurrent.Future
    public final boolean cancel(boolean z) {
        ArrayList arrayList = this.futures;
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ((ListenableFuture) arrayList.get(i)).cancel(z);
            }
        }
        return this.delegate.cancel(z);
    }

    @Override // java.util.concurrent.Future
    public final Object get() {
        try {
            ArrayList arrayList = this.futures;
            // Waits on each input in order before reading the combined value. In failFast mode the
            // first failing input ends this wait; otherwise failures are skipped, because a failed
            // future is done and its loop exits.
            if (arrayList != null && !isDone()) {
                int size = arrayList.size();
                outer:
                for (int i = 0; i < size; i++) {
                    ListenableFuture listenableFuture = (ListenableFuture) arrayList.get(i);
                    while (!listenableFuture.isDone()) {
                        try {
                            listenableFuture.get();
                        } catch (Error e) {
                            // Errors and interrupts are passed on at once instead of being treated
                            // as an input's failure.
                            throw e;
                        } catch (InterruptedException e) {
                            throw e;
                        } catch (Throwable failure) {
                            if (this.failFast) {
                                break outer;
                            }
                        }
                    }
                }
            }
            return (List) this.delegate.inner.get();
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override // java.util.concurrent.Future
    public final boolean isDone() {
        return this.delegate.inner.isDone();
    }

    @Override // java.util.concurrent.Future
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        // The timed get waits only on the combined future, not on each input.
        return (List) this.delegate.inner.get(j, timeUnit);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
