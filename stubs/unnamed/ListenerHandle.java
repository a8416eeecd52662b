// Stands in for Play services' ListenerHolder: a listener, the looper it is called on, and its key.
package unnamed;

import android.os.Looper;

public final class ListenerHandle {
    public final Looper looper;
    public final Object listener;
    public final ListenerKey key;

    public ListenerHandle(Looper looper, Object listener, String tag) {
        this.looper = looper;
        this.listener = listener;
        this.key = new ListenerKey(listener, tag);
    }
}
