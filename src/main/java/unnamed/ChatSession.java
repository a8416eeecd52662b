/*
 * One AI chat session of the history: its id, when it was created and last updated, whether it is
 * a favorite, and its messages.
 */
package unnamed;

import java.util.List;

public final class ChatSession {
    public final String id;
    public final long createdAtMs;
    public final long updatedAtMs;
    public final boolean isFavorite;
    public final List messages;

    public ChatSession(String id, long createdAtMs, long updatedAtMs, boolean isFavorite, List messages) {
        this.id = id;
        this.createdAtMs = createdAtMs;
        this.updatedAtMs = updatedAtMs;
        this.isFavorite = isFavorite;
        this.messages = messages;
    }
}
