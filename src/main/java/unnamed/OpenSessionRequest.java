// A request to show the session page; each new request carries a higher count, so it differs from the last.
package unnamed;

public final class OpenSessionRequest {
    public final int count;

    public OpenSessionRequest(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OpenSessionRequest && ((OpenSessionRequest) other).count == count;
    }

    @Override
    public int hashCode() {
        return count;
    }

    @Override
    public String toString() {
        return "OpenSessionRequest(count=" + count + ")";
    }
}
