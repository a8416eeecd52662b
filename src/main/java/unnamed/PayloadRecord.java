/*
 * One stored payload row: id, type, payload text, source and its creation and update times (ms).
 */
package unnamed;

public final class PayloadRecord {
    public final long id;
    public final String type;
    public final String payload;
    public final String source;
    public final long createdAtMs;
    public final long updatedAtMs;

    public PayloadRecord(long id, String type, String payload, String source, long createdAtMs, long updatedAtMs) {
        this.id = id;
        this.type = type;
        this.payload = payload;
        this.source = source;
        this.createdAtMs = createdAtMs;
        this.updatedAtMs = updatedAtMs;
    }
}
