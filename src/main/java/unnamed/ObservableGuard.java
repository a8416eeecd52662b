/*
 * Forwards a text change to its listener only while the holder's current slot still points at this
 * guard, so a replaced guard goes silent.
 */
package unnamed;

public final class ObservableGuard {
    public final Fetcher holder;
    public final ChangeListener listener;

    public ObservableGuard(Fetcher fetcher, ChangeListener changeListener) {
        this.holder = fetcher;
        this.listener = changeListener;
    }

    public final void notifyIfCurrent(TextFieldValue textFieldValue, TextFieldValue textFieldValue2) {
        if (IdMatcher.areEqual((ObservableGuard) this.holder.current.get(), this)) {
            this.listener.onChanged(textFieldValue, textFieldValue2);
        }
    }
}
