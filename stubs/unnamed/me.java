// Stands in for the Recomposer's snapshot apply observer (an R8-merged lambda, kind 14): a change
// applied to a snapshot makes the recomposer derive its state again. Kind 21 is the app's lambda
// merged here: the session screen's snackbar host, the message its result writer shows now as a
// button that dismisses it.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class me implements Function2<Object, Object, Object> {
    private final in3 recomposer;
    private final ResultWriter snackbar;

    public me(in3 recomposer, int kind) {
        this.recomposer = recomposer;
        this.snackbar = null;
    }

    public me(ResultWriter snackbar, int kind) {
        this.recomposer = null;
        this.snackbar = snackbar;
    }

    @Override
    public Object invoke(Object changed, Object snapshot) {
        if (snackbar != null) {
            Composer composer = (Composer) changed;
            PendingTask task = snackbar.getCurrentTask().getValue();
            if (task != null) {
                composer.emitButton(() -> {
                    task.dismiss();
                    return yy4.a;
                }, true, () -> composer.emitText(task.request.message));
            }
            return yy4.a;
        }
        synchronized (recomposer.c) {
            recomposer.y();
        }
        return yy4.a;
    }
}
