/*
 * Reacts to a close event in one of two ways, chosen by variant. Variant 0 reaches a Controller
 * through a weak reference and queues work on its executor only if the controller still exists.
 * Any other variant releases one reference on a RefCountedResource and forwards the event to that
 * resource's listener.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class CloseListener implements CloseHandler {

    public final int variant;

    public final Object target;

    public CloseListener(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onClose(CloseEvent event) throws Exception {
        int i = this.variant;
        Object target = this.target;
        switch (i) {
            case 0: {
                // A collected controller makes the event a no-op.
                WeakReference weakReference = (WeakReference) ((WeakHolder) target).reference;
                Controller controller = (Controller) weakReference.get();
                if (controller != null) {
                    controller.executor.execute(new CaseRunnable(controller, 25));
                }
                return;
            }
            default: {
                RefCountedResource resource = (RefCountedResource) target;
                CloseHandler listener;
                // The decrement, the close check and the listener read all happen under one lock,
                // so the count and the close decision agree.
                synchronized (resource.lock) {
                    int remaining = --resource.refCount;
                    // Close once the last reference is released after a close was requested
                    if (resource.closeRequested && remaining == 0) {
                        resource.close();
                    }
                    // The listener is captured inside the lock but invoked after it is released,
                    // so its code never runs while the lock is held.
                    listener = (CloseHandler) resource.listener;
                }
                if (listener != null) {
                    listener.onClose(event);
                }
                return;
            }
        }
    }
}
