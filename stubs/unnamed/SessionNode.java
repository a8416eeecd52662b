// Stands in for kotlinx.coroutines' ThreadLocalElement: a thread-local and the value it takes in a coroutine.
package unnamed;

public final class SessionNode implements DisplayText {
    public ThreadLocal holder;
    public Object value;
}
