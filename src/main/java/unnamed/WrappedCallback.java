/*
 * Each incoming source is wrapped in a new SqlConnection before it reaches the delegate.
 * onRangeChanged goes through notifyRange, so both paths forward in the same way.
 */
package unnamed;

// Forwards each call to a RangeDelegate, wrapping the source first.
public final class WrappedCallback extends ListenerBase {

    public final RangeDelegate delegate;

    public WrappedCallback(RangeDelegate delegate, int flags) {
        super(flags);
        this.delegate = delegate;
    }

    @Override
    public final void attach(RangeSource keySources) {
        SqlConnection keys = new SqlConnection(keySources);
        this.delegate.attach(keys);
    }

    @Override
    public final void onRangeChanged(RangeSource item, int start, int count) {
        // The arguments go on as start and count, although notifyRange names them from and to.
        this.notifyRange(item, start, count);
    }

    @Override
    public final void setListener(RangeSource listener) {
        SqlConnection keys = new SqlConnection(listener);
        this.delegate.setListener(keys);
        // The delegate gets the wrapped listener through setListener, and the unwrapped one is
        // stored in source after that call.
        this.delegate.source = listener;
    }

    @Override
    public final void notifyRange(RangeSource subject, int from, int to) {
        this.delegate.onRangeChanged(new SqlConnection(subject), from, to);
    }
}
