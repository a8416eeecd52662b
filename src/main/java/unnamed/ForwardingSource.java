/*
 * Base ReadableSource that hands timeout, close and read straight to a wrapped source, so
 * subclasses override only the calls they need to intercept.
 */
package unnamed;

public abstract class ForwardingSource implements ReadableSource {
    public final ReadableSource delegate;

    public ForwardingSource(ReadableSource delegate) {
        // getClass fails fast on a null delegate at construction rather than on first use.
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public final TimeoutPolicy timeout() {
        return this.delegate.timeout();
    }

    @Override
    public void close() {
        try {
            this.delegate.close();
        } catch (Throwable throwable) {
            // Any throwable from the delegate's close is rethrown unchanged, including checked
            // ones, without being declared or wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public long read(long count, SinkBuffer buffer) {
        // A null buffer fails here before the delegate is reached.
        buffer.getClass();
        return this.delegate.read(count, buffer);
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "(" + this.delegate + ")";
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
