// Audio of watch recording sessions that could not reach the phone: per session id, the chunks
// (by sequence number) still to deliver.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RecordingCache {
    public static final Map<Object, Map<Integer, byte[]>> sessions = new ConcurrentHashMap<>();

    private RecordingCache() {
    }
}
