/*
 * Bridges task success and failure to callbacks read from one MutableState at the moment each
 * event arrives.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

public final class TaskResultListener implements SuccessListener, OnFailureListener {
    // holds the success callback and the failure callback in turn
    public final MutableState handler;

    public TaskResultListener(MutableState handler) {
        this.handler = handler;
    }

    /**
     * Casts the current value to Consumer2; if the state holds an Action0 at that time, the cast
     * throws ClassCastException.
     */
    @Override
    public void onSuccess(Object obj) {
        ((Consumer2) this.handler.getValue()).invoke(obj);
    }

    @Override
    public void onFailure(Exception exc) {
        // The exception is only null-checked and is not passed on; the failure callback takes no
        // arguments.
        exc.getClass();
        ((Action0) this.handler.getValue()).invoke();
    }
}
