/*
 * Runnable that invokes a ym1 action and reports the outcome to an r40 callback unless a shared
 * AtomicBoolean is already set; both mode branches behave the same.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CallbackRunnable implements Runnable {
	public final int mode;
	
   public final AtomicBoolean cancelled;
   public final r40 callback;
	public final ym1 action;

   public CallbackRunnable(AtomicBoolean cancelled, r40 callback, ym1 action, int mode) {
      super();
      this.mode = mode;
      this.cancelled = cancelled;
      this.callback = callback;
      this.action = action;
   }

   @Override
   public final void run(){
      switch(this.mode) {
         case 0:
				// cancelled is read only once, before starting, so setting it later does not stop
				// a running action; an exception thrown by callback.b is also caught and passed to
				// callback.c.
				if (!cancelled.get()) {
            	try {
                final Object result = this.action.invoke();
                this.callback.b(result);
            } catch (Throwable e) {
                this.callback.c(e);
            }
				}
            return;
         default:
				if (!cancelled.get()) {
            	try {
                final Object futureResult = this.action.invoke();
                this.callback.b(futureResult);
            } catch (Throwable e) {
                this.callback.c(e);
            }
				}
            return;
      }
   }
}
