// Stands in for Kotlin's empty () -> Unit lambda singleton under the name the app uses.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyCallback implements Function0<Unit> {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
