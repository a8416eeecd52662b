/*
 * A result value that carries the id of a renamed client. Equality and the hash depend only on
 * that id, so any two instances with the same id are equal.
 */
package unnamed;

public final class RenamedClientId implements ClientResult {
    public final long clientId;

    public RenamedClientId(long clientId) {
        this.clientId = clientId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.clientId);
    }

    @Override
    public final String toString() {
        return "Renamed(clientId=" + this.clientId + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RenamedClientId)) {
            return false;
        }
        RenamedClientId other = (RenamedClientId) obj;
        return this.clientId == other.clientId;
    }
}
