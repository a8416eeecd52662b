/*
 * A lambda group chosen by id. Id 12 is the sessions label of the navigation bar: a dot while
 * the captured state is true (work running), then the nav_sessions text.
 */
package unnamed;

import com.ixvenix.psyclock.R;

public final class ProgressCallback implements BiFunction {
    public final Object captured;
    public final int id;

    public ProgressCallback(Object captured, int id) {
        this.captured = captured;
        this.id = id;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if (id != 12) {
            throw new IllegalStateException("no body for id " + id);
        }
        MutableState running = (MutableState) captured;
        if (running != null && Boolean.TRUE.equals(running.getValue())) {
            ComposeUtilsKt.ActivityDot(KeyCodeMapper.color(4292617766L), 6f, composer, 54);
        }
        TextKt.Text(StringResources.stringOf(R.string.nav_sessions, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        return Unit.INSTANCE;
    }
}
