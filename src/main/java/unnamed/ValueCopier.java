/*
 * Zero-argument action that returns a new Duration holding the current value of a lazy Duration
 * source.
 */
package unnamed;

public final class ValueCopier implements Action0 {
    public final int mode;
    public final LazyValue lazySource;

    public ValueCopier(LazyValue lazySource, int mode) {
        this.mode = mode;
        this.lazySource = lazySource;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        LazyValue lazyValue = this.lazySource;
        switch (mode) {
            case 0:
                // Each call builds a new Duration from the lazy value, so callers never share the
                // source instance.
                return new Duration(((Duration) lazyValue.getValue()).value);
            default: {
                // Modes other than 0 read Constants.marker first but return the same kind of copy.
                Marker marker = Constants.marker;
                return new Duration(((Duration) lazyValue.getValue()).value);
            }
        }
    }
}
