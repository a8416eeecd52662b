/*
 * The speech model card's button label (kind 0): "use" while the preset's model is the active one,
 * else "download".
 */
package unnamed;

import com.ixvenix.psyclock.R;

public final class SetupButtonLabel implements ComposableFunction {
    public final boolean active;
    public final int kind;

    public SetupButtonLabel(boolean active, int kind) {
        this.active = active;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        int label = active ? R.string.asr_button_use : R.string.asr_button_download;
        TextKt.Text(StringResources.stringOf(label, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        return Unit.INSTANCE;
    }
}
