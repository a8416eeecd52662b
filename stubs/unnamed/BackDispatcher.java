// Stands in for androidx.activity's OnBackPressedDispatcher under a renamed name; hands on to the real
// one, which is final and so can't be extended.
package unnamed;

import androidx.activity.OnBackPressedDispatcher;

public final class BackDispatcher {
    public final OnBackPressedDispatcher dispatcher;

    public BackDispatcher(OnBackPressedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
