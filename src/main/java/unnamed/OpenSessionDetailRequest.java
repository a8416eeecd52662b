// A request to show one session's details (sessionId may be null); each new request carries a higher count.
package unnamed;

import java.util.Objects;

public final class OpenSessionDetailRequest {
    public final int count;
    public final String sessionId;

    public OpenSessionDetailRequest(int count, String sessionId) {
        this.count = count;
        this.sessionId = sessionId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OpenSessionDetailRequest && ((OpenSessionDetailRequest) other).count == count
                && Objects.equals(((OpenSessionDetailRequest) other).sessionId, sessionId);
    }

    @Override
    public int hashCode() {
        return 31 * count + Objects.hashCode(sessionId);
    }

    @Override
    public String toString() {
        return "OpenSessionDetailRequest(count=" + count + ", sessionId=" + sessionId + ")";
    }
}
