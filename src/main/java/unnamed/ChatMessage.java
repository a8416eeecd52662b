/*
 * One message of an AI chat: its id, role ("user" or "assistant"), text, whether it reports an
 * error, and the research sources it cites.
 */
package unnamed;

import java.util.List;

public final class ChatMessage {
    public final String id;
    public final String role;
    public final String text;
    public final boolean isError;
    public final List researchSources;

    public ChatMessage(String id, String role, String text, boolean isError, List researchSources) {
        this.id = id;
        this.role = role;
        this.text = text;
        this.isError = isError;
        this.researchSources = researchSources;
    }
}
