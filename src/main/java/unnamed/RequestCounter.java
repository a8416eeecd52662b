/*
 * Holds an AtomicInteger starting at zero; both constructors ignore their arguments.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class RequestCounter {
    public final AtomicInteger counter = new AtomicInteger(0);

    public RequestCounter(CounterSource source) {}

    public RequestCounter() {}
}
