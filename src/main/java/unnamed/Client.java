/*
 * A client as the client list shows it: id, name, tags, time of the last session (null without
 * sessions), session and attachment counts, and whether reports exist.
 */
package unnamed;

public final class Client {
    public final long id;
    public final String name;
    public final String tags;
    public final Long lastSessionUtcMs;
    public final int sessionCount;
    public final int attachmentCount;
    public final boolean hasReports;

    public Client(long id, String name, String tags, Long lastSessionUtcMs, int sessionCount, int attachmentCount, boolean hasReports) {
        this.id = id;
        this.name = name;
        this.tags = tags;
        this.lastSessionUtcMs = lastSessionUtcMs;
        this.sessionCount = sessionCount;
        this.attachmentCount = attachmentCount;
        this.hasReports = hasReports;
    }

    /** Equal when every field is, as a data class: the store's list read again unchanged is the same list. */
    @Override
    public boolean equals(Object other) {
        return other instanceof Client && fields().equals(((Client) other).fields());
    }

    @Override
    public int hashCode() {
        return fields().hashCode();
    }

    private java.util.List<Object> fields() {
        return java.util.Arrays.asList(id, name, tags, lastSessionUtcMs, sessionCount, attachmentCount, hasReports);
    }
}
