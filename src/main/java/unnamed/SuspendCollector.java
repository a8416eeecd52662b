/*
 * Resumption frame: invokeSuspend records the result, sets the top bit of label, and re-enters
 * flow.collect with 0L and this frame as continuation.
 */
package unnamed;

public final class SuspendCollector extends ContinuationImpl {
   public CollectorSlot collector;
   public Object result;
   public int label;
   public final FlowSource flow;

   public SuspendCollector(FlowSource flow, ContinuationImpl completion) {
      super(completion);
      this.flow = flow;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.flow.collect(0L, this);
   }
}
