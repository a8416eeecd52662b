/*
 * Composable callback that hands the stored Icon and the current composer to the stored
 * IconRenderer's paint and returns Unit. Both switch branches make the same paint call with the
 * same flag bits.
 */
package unnamed;

import android.graphics.drawable.Icon;

public final class IconAction implements BiFunction {
   public final int mode;
   public final IconRenderer action;
   public final Icon icon;

    public IconAction(IconRenderer action, Icon icon, int unusedIndex, int mode) {
        this.mode = mode;
        this.action = action;
        this.icon = icon;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        Icon icon = this.icon;
        IconRenderer action = this.action;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (mode) {
            case 0:
                action.paint(icon, composer, Bits.bitsFor(49));
                return unit;
            default:
                action.paint(icon, composer, Bits.bitsFor(49));
                return unit;
        }
    }
}
