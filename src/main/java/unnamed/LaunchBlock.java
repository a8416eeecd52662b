/*
 * StoreLinks.launchOnce's background block: runs the main screen's store-link action once with
 * the application context.
 */
package unnamed;

import android.content.Context;

public final class LaunchBlock implements Function2 {
    public final ym1 action;
    public final Context context;
    public final int kind;

    public LaunchBlock(ym1 action, Context context, Continuation completion, int kind) {
        this.action = action;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        action.invoke();
        return Unit.INSTANCE;
    }
}
