/*
 * Base for conditions that test a value taken from a ValueSource. matches holds only when
 * appliesTo(spec) is true and the subclass's accepts approves the source's current value.
 * createFlow wraps a TrackingLambda over this filter in a CallbackFlow with SUSPEND overflow.
 */
package unnamed;

public abstract class AbstractFilter implements FilterCondition {
   public final ValueSource source;


   public AbstractFilter(ValueSource valueSource) {
      // getClass() throws NullPointerException for a null source, so a null source is rejected at
      // construction.
      valueSource.getClass();
      this.source = valueSource;
   }

   public abstract boolean accepts(Object value);

   public abstract int getLimit();

   @Override
   public final boolean matches(TaskSpec spec) {
      return appliesTo(spec) && accepts(this.source.getValue());
   }

   @Override
   public final CallbackFlow createFlow(ConditionSet conditions) {
      conditions.getClass();
      TrackingLambda block = new TrackingLambda(this, null, 6);
      OverflowPolicy overflow = OverflowPolicy.SUSPEND;
      EmptyContext context = EmptyContext.INSTANCE;
      return new CallbackFlow(block, context, -2, overflow);
   }
}
