/*
 * Immutable record tying an event id to its transport context and event, with value equality over
 * all three.
 */
package unnamed;

public final class PersistedEvent {

    public final long eventId;

    public final TransportContext transportContext;

    public final TransportEvent event;

    public PersistedEvent(long eventId, TransportContext transportContext, TransportEvent event) {
        this.eventId = eventId;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PersistedEvent)) {
            return false;
        }
        PersistedEvent other = (PersistedEvent) obj;
        // transportContext and event must be non-null, or equals and hashCode throw.
        if (this.eventId == other.eventId && this.transportContext.equals(other.transportContext) && this.event.equals(other.event)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long id = this.eventId;
        // Folds the long id to an int as Long.hashCode does, then mixes in the context and the
        // event, each step xoring and multiplying by 1000003.
        return ((((((int) (id ^ (id >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id=" + this.eventId + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
