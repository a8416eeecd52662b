// Stands in for concurrent-futures' future of a callback adapter: the weak reference to its completer.
package unnamed;

import java.lang.ref.WeakReference;

public final class FutureHolder {
    public final WeakReference<Tag> completerReference;

    public FutureHolder(Tag completer) {
        this.completerReference = new WeakReference<>(completer);
    }
}
