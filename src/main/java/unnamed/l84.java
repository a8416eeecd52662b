/*
 * The security settings' biometric switch: its new state is the biometric lock setting
 * (TimerSettings.setBiometricEnabled).
 */
package unnamed;

import android.content.Context;

public final class l84 implements ClickAction {
    public final Context context;
    public final int kind;

    public l84(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object enabled) {
        TimerSettings.setBiometricEnabled(context, (Boolean) enabled);
        return kotlin.Unit.INSTANCE;
    }
}
