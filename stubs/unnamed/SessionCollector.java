// Stands in for kotlinx.coroutines' ThreadState (the fold accumulator of restored thread-local values).
package unnamed;

public final class SessionCollector {
    public Cancellable cancellable;
    public Object[] values;
    public SessionNode[] nodes;
    public int size;
}
