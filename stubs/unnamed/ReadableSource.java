// Stands in for okio's Source under the name ForwardingSource implements: it reads into a buffer, has a
// timeout and closes.
package unnamed;

import java.io.Closeable;

public interface ReadableSource extends Closeable {
    long read(long count, SinkBuffer buffer);

    TimeoutPolicy timeout();
}
