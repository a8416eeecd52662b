/*
 * Lazily builds and caches a coroutine context from the parent context, a new ChildJob under the
 * parent's job, and a dispatcher that wraps the parent's interceptor. close, reached from
 * onCleared and onDestroyed, cancels the cached context or, if none exists yet, stores EMPTY.
 * After that, getState still builds a context, whose job is cancelled at once. Writes happen
 * under a lock on self, and the volatile field lets getState skip the lock once a real context is
 * cached.
 */
package unnamed;

public final class CoroutineScopeImpl implements StateProvider, ScopeOwner {
   // Marks a scope that was closed before its context was created.
   public static final Sentinel EMPTY = new Sentinel(0);
   public volatile CoroutineContext cachedContext;
   public final CoroutineContext parentContext;
   public final CoroutineScopeImpl self;

     public CoroutineScopeImpl(CoroutineContext parentContext) {
      this.parentContext = parentContext;
      this.self = this;
   }

   public void onCleared() {
      this.close();
   }

   public void onDestroyed() {
      this.close();
   }

   public final void close() {
      // self is the same object as this, so close and getState share one monitor.
      synchronized(this.self) {
         CoroutineContext context = this.cachedContext;
         if (context == null) {
            this.cachedContext = EMPTY;
         } else {
            AbstractFragment.cancelContext(context, new CancelAction(0));
         }

      }
   }

   /**
    * Reset leaves the cached context untouched.
    */
   public void onReset() {
   }

   public CoroutineContext getState() {
      CoroutineContext context = this.cachedContext;
      // The dispatcher is built before taking the lock and is discarded when another caller has
      // already stored a real context.
      if (context == null || context == EMPTY) {
         ContinuationInterceptor interceptor = (ContinuationInterceptor)this.parentContext.get(ContinuationInterceptor.Key);
         CoroutineContext dispatcher;
         if (interceptor != null) {
            dispatcher = new DispatcherWrapper(interceptor, this);
         } else {
            dispatcher = EmptyCoroutineContext.INSTANCE;
         }

         synchronized(this.self) {
            // The field is re-read under the lock; if a real context was stored since the first
            // check, neither branch runs and that context is written back unchanged.
            context = this.cachedContext;
            if (context == null) {
               CoroutineContext parent = this.parentContext;
               CompositionJob parentJob = (CompositionJob)parent.get(JobKeys.JOB);
               context = parent.plus(new ChildJob(parentJob)).plus(EmptyCoroutineContext.INSTANCE).plus(dispatcher);
            } else if (context == EMPTY) {
               CoroutineContext parent = this.parentContext;
               CompositionJob parentJob = (CompositionJob)parent.get(JobKeys.JOB);
               ChildJob job = new ChildJob(parentJob);
               job.invokeOnCompletion(new CancelAction(0));
               context = parent.plus(job).plus(EmptyCoroutineContext.INSTANCE).plus(dispatcher);
               AbstractFragment.cancelContext(context, new CancelAction(0));
            }

            this.cachedContext = context;
         }
      }

      context.getClass();
      return context;
   }
}
