// Stands in for Compose's ScrollState as ComparisonCheck reads it: the scroll offset and its maximum.
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ScrollBounds {
    public final AtomicInteger offset = new AtomicInteger();
    public final AtomicInteger maxOffset = new AtomicInteger(Integer.MAX_VALUE);
}
