/*
 * Value type for a captured event with an id, timestamp, event type and optional structure, giving
 * field-by-field equality, a matching hash and a readable string.
 */
package unnamed;

public final class ContentCaptureEvent {
    public final int id;
    public final long timestamp;
    public final ContentCaptureEventType type;
    public final StructureCompat structureCompat;

    public ContentCaptureEvent(int i, long j, ContentCaptureEventType contentCaptureEventType, StructureCompat structureCompat) {
        this.id = i;
        this.timestamp = j;
        this.type = contentCaptureEventType;
        this.structureCompat = structureCompat;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ContentCaptureEvent) {
                ContentCaptureEvent contentCaptureEvent = (ContentCaptureEvent) obj;
                // type is compared by reference, while structureCompat goes through
                // IdMatcher.areEqual because it may be null, as hashCode also allows.
                return this.id == contentCaptureEvent.id && this.timestamp == contentCaptureEvent.timestamp && this.type == contentCaptureEvent.type && IdMatcher.areEqual(this.structureCompat, contentCaptureEvent.structureCompat);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order id, timestamp, type, structure with multiplier 31, the
        // same fields equals compares, so equal events hash alike.
        int i = (this.type.hashCode() + SecurePreferencesOpener.hashLongInto(this.timestamp, Integer.hashCode(this.id) * 31, 31)) * 31;
        StructureCompat structure = this.structureCompat;
        // A null structureCompat contributes 0 to the hash.
        return i + (structure == null ? 0 : structure.hashCode());
    }

    @Override
    public final String toString() {
        return "ContentCaptureEvent(id=" + this.id + ", timestamp=" + this.timestamp + ", type=" + this.type + ", structureCompat=" + this.structureCompat + ")";
    }
}
