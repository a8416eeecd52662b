/*
 * The label of the security settings' password button: change the password when one is set, else
 * set one.
 */
package unnamed;

import com.ixvenix.psyclock.R;

public final class kr3 implements ComposableFunction {
    public final BooleanFlag passwordSet;
    public final int kind;

    public kr3(BooleanFlag passwordSet, int kind) {
        this.passwordSet = passwordSet;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changed) {
        fo0 composer = (fo0) composerArg;
        int label = (Boolean) passwordSet.getValue() ? R.string.settings_security_change_password : R.string.settings_security_set_password;
        AlertDialogs.b(StringResources.stringOf(label, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        return kotlin.Unit.INSTANCE;
    }
}
