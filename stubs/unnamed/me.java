// Stands in for the Recomposer's snapshot apply observer (an R8-merged lambda): a change applied
// to a snapshot makes the recomposer derive its state again.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class me implements Function2<Object, Object, Object> {
    private final in3 recomposer;

    public me(in3 recomposer, int kind) {
        this.recomposer = recomposer;
    }

    @Override
    public Object invoke(Object changed, Object snapshot) {
        synchronized (recomposer.c) {
            recomposer.y();
        }
        return yy4.a;
    }
}
