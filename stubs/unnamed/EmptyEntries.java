// Stands in for Kotlin's empty () -> Unit lambda singleton under a second name the app uses (the
// "then" of a tab click's navigation); EmptyCallback is the first.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyEntries implements Function0<Unit> {
    public static final EmptyEntries INSTANCE = new EmptyEntries();

    @Override
    public Unit invoke() {
        return EmptyCallback.INSTANCE.invoke();
    }
}
