/*
 * Session contract joining a source and an event source. getSession forwards to currentSession,
 * and the defaults come from GlobalHolder.defaults. The event, flag and enabled hooks do nothing,
 * and isEnabled is always true unless an implementation overrides it.
 */
package unnamed;

import java.util.ArrayList;

public interface SessionHost extends SessionSource, SessionEventSource {
    SessionConfig getConfig();

    SessionInfo getInfo();

    SessionData currentSession();

    void setEntries(ArrayList arrayList);

    void setItems(ArrayList arrayList);

    @Override
    default SessionData getSession() {
        return currentSession();
    }

    default void onEvent(DefaultSettings domainSettings) {
    }

    default SessionDefaults getDefaults() {
        return GlobalHolder.defaults;
    }

    default void setFlag(boolean z) {
    }

    default boolean isEnabled() {
        return true;
    }

    default void setEnabled(boolean z) {
    }
}
