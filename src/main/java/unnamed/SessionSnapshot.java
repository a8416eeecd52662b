/*
 * The search state of AppDependencies: a counter (searches run only while it is above 0), when
 * the query was set, and the query.
 */
package unnamed;

import java.util.Objects;

public final class SessionSnapshot {
    public final int counter;
    public final long timestamp;
    public final String query;

    public SessionSnapshot() {
        this(1, 0L, "");
    }

    public SessionSnapshot(int counter, long timestamp, String query) {
        this.counter = counter;
        this.timestamp = timestamp;
        this.query = query;
    }

    /** copy$default: mask bit 1 keeps the counter, bit 2 the time, bit 4 the query of the base. */
    public static SessionSnapshot copy(SessionSnapshot base, int counter, long timestamp, String query, int mask) {
        return new SessionSnapshot((mask & 1) != 0 ? base.counter : counter, (mask & 2) != 0 ? base.timestamp : timestamp,
                (mask & 4) != 0 ? base.query : query);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SessionSnapshot && ((SessionSnapshot) other).counter == counter
                && ((SessionSnapshot) other).timestamp == timestamp && ((SessionSnapshot) other).query.equals(query);
    }

    @Override
    public int hashCode() {
        return Objects.hash(counter, timestamp, query);
    }
}
