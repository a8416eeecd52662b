/*
 * Tests for ChatHistoryStore persistence. persistSessions writes a list of sessions and a selected
 * id, and reload clears the static isLoaded flag and calls load, which fills sessionsState and
 * selectedSessionIdState. Because that flag is static, each test clears it first so that loading
 * behaves as in a new process. The cases are a round trip that includes research sources, the
 * rules for which sessions are kept and in what order, and stored JSON that cannot be parsed.
 */
package com.ixvenix.psyclock.llm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ChatHistoryStore;
import unnamed.ChatMessage;
import unnamed.ChatSession;
import unnamed.ResearchSource;

/** The AI chat history is kept in the secure store and read back. */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryStoreTest {
    private Application app;

    @Before
    public void freshProcess() {
        app = RuntimeEnvironment.getApplication();
        // Clears the static loaded flag so that state from another test does not count as already
        // loaded.
        ChatHistoryStore.isLoaded = false;
    }

    private static ChatSession session(String id, long updatedAtMs, boolean favorite, ChatMessage... messages) {
        // createdAt is fixed at 1000, so only updatedAtMs and favorite differ between the sessions
        // in these tests.
        return new ChatSession(id, 1_000L, updatedAtMs, favorite, List.of(messages));
    }

    private static ChatMessage user(String text) {
        // The id comes from the text's hash, so two messages with the same text get the same id.
        return new ChatMessage("u-" + text.hashCode(), "user", text, false, List.of());
    }

    private static ChatMessage assistant(String text, ResearchSource... sources) {
        return new ChatMessage("a-" + text.hashCode(), "assistant", text, false, List.of(sources));
    }

    private List<ChatSession> reload() throws Exception {
        ChatHistoryStore.isLoaded = false;
        ChatHistoryStore.INSTANCE.load(app);
        // The state value is read without a type, so the list is cast unchecked.
        return (List<ChatSession>) ChatHistoryStore.sessionsState.getValue();
    }

    @Test
    public void sessionsAreKeptAndReadBack() throws Exception {
        ArrayList<ChatSession> sessions = new ArrayList<>();
        sessions.add(session("s1", 5_000L, false, user("What is F32.1?"),
                assistant("A moderate depressive episode [1].", new ResearchSource(1, "ICD-10 F32", "https://example.org/f32", "example.org", "F32 depressive episode"))));
        sessions.add(session("s2", 9_000L, true, user("Summarize AMDP."), assistant("A system for psychopathology.")));
        ChatHistoryStore.persistSessions(app, sessions, "s1");

        List<ChatSession> loaded = reload();

        assertEquals(2, loaded.size());
        // s2 comes first although it was added second; it is both the favorite and the newer
        // session.
        assertEquals("s2", loaded.get(0).id);
        ChatSession first = loaded.get(1);
        assertEquals("s1", first.id);
        assertEquals(5_000L, first.updatedAtMs);
        ChatMessage reply = (ChatMessage) first.messages.get(1);
        assertEquals("assistant", reply.role);
        assertEquals("A moderate depressive episode [1].", reply.text);
        assertEquals("https://example.org/f32", ((ResearchSource) reply.researchSources.get(0)).url);
        // The selected id given to persistSessions is restored along with the sessions.
        assertEquals("s1", ChatHistoryStore.selectedSessionIdState.getValue());
    }

    @Test
    public void historyKeepsFavoritesFirstTenRecentOthersAndNewestCopies() throws Exception {
        ArrayList<ChatSession> sessions = new ArrayList<>();
        // Sessions n1 to n12 are plain sessions updated at 1000 to 12000 ms.
        for (int i = 1; i <= 12; i++) {
            sessions.add(session("n" + i, i * 1_000L, false, user("Question " + i)));
        }
        sessions.add(session("fav", 10L, true, user("Old favorite")));
        // A second session with id n3 and a newer time of 50000; only this newer copy is expected
        // to survive.
        sessions.add(session("n3", 50_000L, false, user("Question 3, asked again")));
        // This session has only an assistant message and no user question, and it is expected to
        // be dropped.
        sessions.add(session("bot", 60_000L, false, assistant("No question was asked.")));
        ChatHistoryStore.persistSessions(app, sessions, "bot");

        List<ChatSession> loaded = reload();

        // The 11 sessions are fav plus the ten newest distinct non-favorites: n3 at 50000 and n12
        // down to n4, which is 1 + 9 = 10. That leaves out n1 and n2, and bot is excluded.
        assertEquals(11, loaded.size());
        assertEquals("fav", loaded.get(0).id);
        assertEquals("n3", loaded.get(1).id);
        assertEquals("Question 3, asked again", ((ChatMessage) loaded.get(1).messages.get(0)).text);
        assertEquals("n12", loaded.get(2).id);
        for (ChatSession s : loaded) {
            assertFalse(s.id, s.id.equals("n1") || s.id.equals("n2") || s.id.equals("bot"));
        }
        // The saved selection was dropped with its session; loading falls back to the first one.
        assertEquals("fav", ChatHistoryStore.selectedSessionIdState.getValue());
    }

    @Test
    public void damagedHistoryLoadsEmpty() throws Exception {
        // Writes malformed JSON straight under the sessions key, skipping persistSessions.
        ChatHistoryStore.prefs(app).edit().putString(ChatHistoryStore.KEY_SESSIONS_JSON, "{not json").commit();
        assertEquals(0, reload().size());
        assertNull(ChatHistoryStore.selectedSessionIdState.getValue());
    }
}
