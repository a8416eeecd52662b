/*
 * Immutable event holding a non-null payload and a priority, with value equality over both fields.
 */
package unnamed;

public final class PayloadEvent extends TransportEvent {
    public final Object payload;
    public final Priority priority;

    public PayloadEvent(Object obj, Priority priority) {
        // Rejects a null payload up front; the throw null only runs if the helper returns
        // normally.
        if (obj == null) {
            MixedHelper.throwNullPointer("Null payload");
            throw null;
        }
        this.payload = obj;
        this.priority = priority;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof PayloadEvent) {
                PayloadEvent other = (PayloadEvent) obj;
                if (this.payload.equals(other.payload) && this.priority.equals(other.priority)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is xored in and multiplied by 1000003 with int wraparound, so equal payload
        // and priority give equal hashes.
        int i = (1000003 * 1000003 ^ this.payload.hashCode()) * 1000003;
        return this.priority.hashCode() ^ i;
    }

    @Override
    public final String toString() {
        // The code part always prints as null.
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}
