/*
 * Runs the wrapped action. Kinds 0 and 1 then return true, while any other kind returns the
 * action's numeric result passed through CollectionUtils.coerceIn with bounds 0 and 1.
 */
package unnamed;

public final class ActionInvoker2 extends FunctionBase implements Action0 {
  public final Action0 action;

  public final int kind;

  public ActionInvoker2(int kind, Action0 action) {
    super(0);
    this.kind = kind;
    this.action = action;
  }

  @Override
  public Object invoke() {
    switch (this.kind) {
      case 0: {
        this.action.invoke();
        return true;
      }
      case 1: {
        this.action.invoke();
        return true;
      }
      default:
        return CollectionUtils.coerceIn(((Number) this.action.invoke()).floatValue(), 0.0F, 1.0F);
    }
  }
}
