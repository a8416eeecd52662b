/*
 * Stores an action with its owner, scope, name and ConstraintSet, so that owner.perform(action,
 * scope, name, onError) can be called later; each invoke repeats that call and returns yy4.a.
 */
package unnamed;

public final class DeferredCall extends m72 implements ym1 {
	public final ym1 action;
   public final DeferredCallOwner owner;
   public final CallScope scope;
   public final String name;
   public final ConstraintSet onError;

   public DeferredCall(DeferredCallOwner owner, ym1 action, CallScope scope, String name, ConstraintSet onError) {
      super(0);
      this.owner = owner;
      this.action = action;
      this.scope = scope;
      this.name = name;
      this.onError = onError;
   }

   @Override
   public final Object invoke() {
      owner.perform(action, scope, name, onError);
      return yy4.a;
   }
}
