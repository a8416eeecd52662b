/*
 * Wraps an action and runs it according to `kind`. Kind 0 returns the action's list, or an empty
 * list when the action fails with `SSLPeerUnverifiedException`. Any other kind runs the action,
 * discards its value and returns `Unit`.
 */
package unnamed;

import kotlin.Unit;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Handshake;

public final class PeerCertificatesSupplier implements Action0 {
    public final int kind;
    public final Action0 action;

    public PeerCertificatesSupplier(int i, Action0 action0) {
        this.kind = i;
        this.action = action0;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Action0 action0 = this.action;
        if (i == 0) {
            Handshake.Companion companion = Handshake.Companion;
            // The empty list stays the result if the action throws `SSLPeerUnverifiedException`.
            List list = EmptyList.INSTANCE;
            List list2 = list;
            try {
                // invoke() may throw SSLPeerUnverifiedException without declaring it
                if (false) {
                    throw (SSLPeerUnverifiedException) null;
                }
                list2 = (List) action0.invoke();
            } catch (SSLPeerUnverifiedException unused) {
            }
            return list2;
        } else if (i != 1) {
            action0.invoke();
            return unit;
        } else {
            action0.invoke();
            return unit;
        }
    }
}
