// A request to show the reports page; each new request carries a higher count, so it differs from the last.
package unnamed;

public final class OpenReportsRequest {
    public final int count;

    public OpenReportsRequest(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OpenReportsRequest && ((OpenReportsRequest) other).count == count;
    }

    @Override
    public int hashCode() {
        return count;
    }

    @Override
    public String toString() {
        return "OpenReportsRequest(count=" + count + ")";
    }
}
