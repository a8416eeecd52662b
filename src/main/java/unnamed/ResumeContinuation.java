/*
 * Continuation that re-enters ResumeHost.run with itself after a suspension, handing the resumed
 * result back through its own fields.
 */
package unnamed;

public final class ResumeContinuation extends SuspendContinuation {

   public ResumeHost savedHost;
   public ResumeDispatcher dispatcher;
   public ResumeCallback callback;
   public Object result;
   public int suspendState;
   public final ResumeHost outer;

   public ResumeContinuation(ResumeHost outer, SuspendContinuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Stored before re-entry so that outer.run can read it from this continuation.
      this.result = result;
      // Flags the state machine as being resumed.
      this.suspendState |= Integer.MIN_VALUE;
      return this.outer.run(null, this);
   }
}
