// Stands in for Play services' Task: the result of an asynchronous call, completed once with a
// result or an exception.
package com.google.android.gms.tasks;

import java.util.concurrent.CountDownLatch;

public class Task<TResult> {
    final CountDownLatch done = new CountDownLatch(1);
    private volatile TResult result;
    private volatile Exception exception;

    final void complete(TResult value, Exception failure) {
        if (done.getCount() == 0) {
            return;
        }
        result = value;
        exception = failure;
        done.countDown();
    }

    public boolean isComplete() {
        return done.getCount() == 0;
    }

    public boolean isSuccessful() {
        return isComplete() && exception == null;
    }

    public TResult getResult() {
        if (!isComplete()) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeExecutionException(exception);
        }
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
