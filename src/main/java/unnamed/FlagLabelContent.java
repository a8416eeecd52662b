// The reports label of the navigation bar: a dot while the flag is set, then the nav_reports text.
package unnamed;

import com.ixvenix.psyclock.R;

public final class FlagLabelContent implements BiFunction {
    public final boolean flag;
    public final int tag;

    public FlagLabelContent(boolean flag, int tag) {
        this.flag = flag;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if (flag) {
            ComposeUtilsKt.ActivityDot(KeyCodeMapper.color(4280640491L), 6f, composer, 54);
        }
        TextKt.Text(StringResources.stringOf(R.string.nav_reports, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        return Unit.INSTANCE;
    }
}
