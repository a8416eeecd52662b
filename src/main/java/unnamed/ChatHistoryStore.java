/*
 * Keeps a device-local history of AI chat sessions in a preference file, stored as one JSON array
 * plus a selected session id, and exposes both through two observable states. load reads the JSON
 * with parseSessions, deduplicates, cleans and orders it with groupSessions, and picks a valid
 * selection with resolveSelectedId. It then publishes the list and selection to the states and
 * writes the cleaned result back through persistSessions, which filters and regroups again before
 * serializing with toJson. isLoaded and storeName are shared static flags that make every later
 * load call return at once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state; INSTANCE is the object load is called on, while all helpers are static.
 */
public final class ChatHistoryStore {

    public static final ChatHistoryStore INSTANCE = new ChatHistoryStore();

    /**
     * Used both as the preference file name in prefs and as the marker that load copies into
     * storeName.
     */
    public static final String STORE_NAME = "psyclock_ai_chat_history";

    public static final String KEY_SESSIONS_JSON = "sessions_json";

    public static final String KEY_SELECTED_SESSION_ID = "selected_session_id";

    /**
     * Starts as an empty list and receives the grouped session list from load.
     */
    public static final LazyState sessionsState = FlowFactory.create(EmptyList.INSTANCE);

    /**
     * Starts as null; load sets it to a session id from the loaded list, or to null when that list
     * is empty.
     */
    public static final LazyState selectedSessionIdState = FlowFactory.create(null);

    /**
     * Together with storeName, lets load skip all work once a call has reached the flag
     * assignments.
     */
    public static boolean isLoaded;

    public static String storeName;

    /**
     * Synchronized on INSTANCE, so two threads cannot both pass the isLoaded check and load twice.
     */
    public final synchronized void load(Context context) throws JSONException {
        // Throws NullPointerException on a null context before anything is read.
        context.getClass();
        if (isLoaded && Intrinsics.equalValues(storeName, STORE_NAME)) {
            return;
        }
        PreferenceStore store = prefs(context);
        // A missing key gives null, which parseSessions turns into an empty list; malformed JSON
        // also gives an empty list rather than an exception.
        ArrayList groupedSessions = groupSessions(parseSessions(store.getString(KEY_SESSIONS_JSON, null)));
        // Example: with grouped sessions [a, b], a saved id of b stays b, while a saved id of c or
        // null falls back to a session from the list.
        String selectedId = resolveSelectedId(store.getString(KEY_SELECTED_SESSION_ID, null), groupedSessions);
        LazyState lazyState = sessionsState;
        lazyState.getClass();
        // The states are set before the write-back, so observers get the grouped list even though
        // persistSessions may store a shorter one.
        lazyState.updateState(null, groupedSessions);
        selectedSessionIdState.setValue(selectedId);
        // The flags are set before persisting, so a JSONException from persistSessions still
        // leaves load marked as done.
        isLoaded = true;
        storeName = STORE_NAME;
        // Writing back stores the random UUIDs that parseSessions gave to entries without ids, so
        // the same ids come back on the next load.
        persistSessions(context, groupedSessions, selectedId);
    }

    /**
     * Writes the same field names parseSessions reads: a session has id, createdAtMs, updatedAtMs,
     * isFavorite and messages; a message has id, role, text, isError and researchSources; a source
     * has index, title, url, domain and snippet. An empty session list gives the string "[]".
     */
    public static String toJson(List sessionList) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        Iterator iterator = sessionList.iterator();
        while (iterator.hasNext()) {
            ChatSession chatSession = (ChatSession) iterator.next();
            JSONArray jsonArray2 = new JSONArray();
            Iterator iterator2 = chatSession.messages.iterator();
            while (iterator2.hasNext()) {
                ChatMessage message = (ChatMessage) iterator2.next();
                JSONObject put = new JSONObject().put("id", message.id).put("role", message.role).put("text", message.text).put("isError", message.isError);
                Iterable<ResearchSource> iterable = message.researchSources;
                JSONArray jsonArray3 = new JSONArray();
                for (ResearchSource researchSource : iterable) {
                    jsonArray3.put(new JSONObject().put("index", researchSource.index).put("title", researchSource.title).put("url", researchSource.url).put("domain", researchSource.domain).put("snippet", researchSource.snippet));
                }
                jsonArray2.put(put.put("researchSources", jsonArray3));
            }
            jsonArray.put(new JSONObject().put("id", chatSession.id).put("createdAtMs", chatSession.createdAtMs).put("updatedAtMs", chatSession.updatedAtMs).put("isFavorite", chatSession.isFavorite).put("messages", jsonArray2));
        }
        String jSONArray = jsonArray.toString();
        // Null check on the produced string; the string is returned unchanged.
        jSONArray.getClass();
        return jSONArray;
    }

    /**
     * Returns null for an empty list and selectedId when some session has exactly that id.
     * Otherwise it returns the id of the session CollectionJoiner.first gives for the list, so a
     * stale or null saved id never survives while sessions exist.
     */
    public static String resolveSelectedId(String selectedId, ArrayList arrayList) {
        if (arrayList.isEmpty()) {
            return null;
        }
        if (selectedId != null && !arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                if (((ChatSession) it.next()).id.equals(selectedId)) {
                    return selectedId;
                }
            }
        }
        return ((ChatSession) CollectionJoiner.first(arrayList)).id;
    }

    /**
     * Builds the display list in passes: it buckets sessions by id, keeps one copy per id with
     * blank-text messages removed, drops sessions left with no messages, then splits favorites
     * from the rest. All favorites are kept and ordered by ComparatorFactory(5); non-favorites are
     * ordered by ComparatorFactory(6) and cut to the first 10.
     */
    public static ArrayList groupSessions(List list) {
        // LinkedHashMap keeps the buckets in the order each id first appears, which fixes the
        // order of the intermediate list.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator iterator = list.iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            ChatSession repository = null;
            if (hasNext) {
                Object next = iterator.next();
                String id = ((ChatSession) next).id;
                Object obj = linkedHashMap.get(id);
                if (obj == null) {
                    obj = new ArrayList();
                    linkedHashMap.put(id, obj);
                }
                ((List) obj).add(next);
            } else {
                ArrayList arrayList = new ArrayList();
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    Iterator iterator2 = ((List) entry.getValue()).iterator();
                    if (!iterator2.hasNext()) {
                        repository = null;
                    } else {
                        // keep the most recently updated copy of each session id
                        Object next2 = iterator2.next();
                        // The strict < keeps the earliest copy on ties. Example: copies of id a
                        // with updatedAtMs 5, 9 and 9 keep the first copy with 9.
                        if (iterator2.hasNext()) {
                            long j = ((ChatSession) next2).updatedAtMs;
                            do {
                                Object next3 = iterator2.next();
                                long j2 = ((ChatSession) next3).updatedAtMs;
                                if (j < j2) {
                                    next2 = next3;
                                    j = j2;
                                }
                            } while (iterator2.hasNext());
                        }
                        ChatSession chatSession = (ChatSession) next2;
                        if (chatSession != null) {
                            // The chosen copy is rebuilt with only the messages whose text is not
                            // blank; the input session object is not modified.
                            ArrayList arrayList2 = new ArrayList();
                            for (Object obj2 : chatSession.messages) {
                                if (!StringUtils.isBlank(((ChatMessage) obj2).text)) {
                                    arrayList2.add(obj2);
                                }
                            }
                            repository = new ChatSession(chatSession.id, chatSession.createdAtMs, chatSession.updatedAtMs, chatSession.isFavorite, arrayList2);
                        }
                    }
                    if (repository != null) {
                        arrayList.add(repository);
                    }
                }
                ArrayList arrayList3 = new ArrayList();
                for (Object obj5 : arrayList) {
                    // Sessions whose messages were all blank are dropped here, so they appear
                    // neither among the favorites nor among the others.
                    if (true ^ ((ChatSession) obj5).messages.isEmpty()) {
                        arrayList3.add(obj5);
                    }
                }
                ArrayList arrayList4 = new ArrayList();
                for (Object element : arrayList3) {
                    if (((ChatSession) element).isFavorite) {
                        arrayList4.add(element);
                    }
                }
                List sortedFavorites = CollectionJoiner.sorted(new ComparatorFactory(5), arrayList4);
                ArrayList arrayList5 = new ArrayList();
                for (Object obj6 : arrayList3) {
                    if (!((ChatSession) obj6).isFavorite) {
                        arrayList5.add(obj6);
                    }
                }
                // favorites first, then at most 10 other sessions
                return CollectionJoiner.plus(sortedFavorites, CollectionJoiner.take(CollectionJoiner.sorted(new ComparatorFactory(6), arrayList5), 10));
            }
        }
    }

    /**
     * Parses the stored text leniently. Null, blank or unparseable text, non-object entries,
     * messages with blank text and sources missing a title or url are skipped rather than
     * reported, so bad data only shrinks the result. Missing fields get defaults through the
     * org.json opt methods, and optString gives "" for an absent key.
     */
    public static List parseSessions(String s) {
        List list = EmptyList.INSTANCE;
        if (s != null && !StringUtils.isBlank(s)) {
            Object object;
            try {
                // Any Throwable from the JSONArray constructor becomes a Failure and then null,
                // which falls through to returning the empty list.
                object = new JSONArray(s);
            } catch (Throwable exception) {
                object = new Failure(exception);
            }
            if (object instanceof Failure) {
                object = null;
            }
            JSONArray jSONArray = (JSONArray) object;
            if (jSONArray != null) {
                RecordList records = CollectionUtils.createList();
                int i = 0;
                int length = jSONArray.length();
                while (i < length) {
                    JSONObject jSONObject = jSONArray.optJSONObject(i);
                    if (jSONObject != null) {
                        JSONArray messagesJson = jSONObject.optJSONArray("messages");
                        // A session without a messages array is treated as having none, and is
                        // dropped further down.
                        if (messagesJson == null) {
                            messagesJson = new JSONArray();
                        }
                        RecordList messages = CollectionUtils.createList();
                        int j = 0;
                        int messageCount = messagesJson.length();
                        while (j < messageCount) {
                            JSONObject messageJson = messagesJson.optJSONObject(j);
                            if (messageJson != null) {
                                String roleRaw = messageJson.optString("role");
                                roleRaw.getClass();
                                // The role is trimmed and lower-cased with Locale.ROOT, so
                                // matching does not depend on the device locale.
                                String role = StringUtils.trim(roleRaw).toString().toLowerCase(Locale.ROOT);
                                role.getClass();
                                String textRaw = messageJson.optString("text");
                                textRaw.getClass();
                                String messageText = StringUtils.trim(textRaw).toString();
                                if (!StringUtils.isBlank(messageText)) {
                                    String messageId = messageJson.optString("id");
                                    if (StringUtils.isBlank(messageId)) {
                                        // A blank or missing id gets a random UUID; because load
                                        // persists the parsed list, that id is stored for later
                                        // loads.
                                        messageId = UUID.randomUUID().toString();
                                    }
                                    messageId.getClass();
                                    boolean isUserRole = role.equals("user");
                                    // Every role other than user, including empty or unknown ones,
                                    // becomes assistant. Example: " User " becomes user, and
                                    // "system" becomes assistant.
                                    String normalizedRole = isUserRole ? "user" : "assistant";
                                    boolean isError = messageJson.optBoolean("isError", false);
                                    JSONArray sourcesJson = messageJson.optJSONArray("researchSources");
                                    List list2;
                                    if (sourcesJson == null) {
                                        // Without a researchSources array the message gets the
                                        // shared empty list.
                                        list2 = list;
                                    } else {
                                        RecordList list4 = CollectionUtils.createList();
                                        int k = 0;
                                        int sourceCount = sourcesJson.length();
                                        while (k < sourceCount) {
                                            JSONObject sourceJson = sourcesJson.optJSONObject(k);
                                            if (sourceJson != null) {
                                                String titleRaw = sourceJson.optString("title");
                                                titleRaw.getClass();
                                                String sourceTitle = StringUtils.trim(titleRaw).toString();
                                                String urlRaw = sourceJson.optString("url");
                                                urlRaw.getClass();
                                                String sourceUrl = StringUtils.trim(urlRaw).toString();
                                                if (!(StringUtils.isBlank(sourceTitle) || StringUtils.isBlank(sourceUrl))) {
                                                    // A missing index defaults to the 1-based position
                                                    // among the sources kept so far, and values below 1
                                                    // are raised to 1. Example: a third valid source
                                                    // with no index gets 3, and an index of 0 or -4
                                                    // becomes 1.
                                                    int sourceIndex = sourceJson.optInt("index", list4.getSize() + 1);
                                                    if (sourceIndex < 1) {
                                                        sourceIndex = 1;
                                                    }
                                                    String domainRaw = sourceJson.optString("domain");
                                                    domainRaw.getClass();
                                                    String domain = StringUtils.trim(domainRaw).toString();
                                                    String snippetRaw = sourceJson.optString("snippet");
                                                    snippetRaw.getClass();
                                                    list4.add(new ResearchSource(sourceIndex, sourceTitle, sourceUrl, domain, StringUtils.trim(snippetRaw).toString()));
                                                }
                                            }
                                            k++;
                                        }
                                        list2 = CollectionUtils.toList(list4);
                                    }
                                    messages.add(new ChatMessage(messageId, normalizedRole, messageText, isError, list2));
                                }
                            }
                            j++;
                        }
                        RecordList list6 = CollectionUtils.toList(messages);
                        // Only sessions with at least one kept message are added.
                        if (!list6.isEmpty()) {
                            // A missing createdAtMs takes the current time, and a missing
                            // updatedAtMs copies createdAtMs.
                            long createdAtMs = jSONObject.optLong("createdAtMs", System.currentTimeMillis());
                            long optLong = jSONObject.optLong("updatedAtMs", createdAtMs);
                            String sessionId = jSONObject.optString("id");
                            if (StringUtils.isBlank(sessionId)) {
                                sessionId = UUID.randomUUID().toString();
                            }
                            sessionId.getClass();
                            boolean isFavorite = jSONObject.optBoolean("isFavorite", false);
                            records.add(new ChatSession(sessionId, createdAtMs, optLong, isFavorite, list6));
                        }
                    }
                    i++;
                }
                return CollectionUtils.toList(records);
            }
        }
        return list;
    }

    /**
     * Writes the sessions and the selection to preferences. The first pass keeps only sessions
     * with a non-blank user message, and groupSessions then dedupes and trims again, so the stored
     * list can be shorter than the one passed in. sessionsState is not changed here.
     */
    public static void persistSessions(Context context, ArrayList sessionList, String value) throws JSONException {
        ArrayList arrayList = new ArrayList();
        Iterator sessionIterator = sessionList.iterator();
        while (sessionIterator.hasNext()) {
            Object session = sessionIterator.next();
            List messages = ((ChatSession) session).messages;
            if (!messages.isEmpty()) {
                // only sessions with at least one non-blank user message are stored
                Iterator it = messages.iterator();
                while (it.hasNext()) {
                    ChatMessage message = (ChatMessage) it.next();
                    if (message.role.equals("user") && !StringUtils.isBlank(message.text)) {
                        arrayList.add(session);
                        break;
                    }
                }
            }
        }
        ArrayList groupedSessions = groupSessions(arrayList);
        boolean selectionFound = false;
        if (value != null && !groupedSessions.isEmpty()) {
            Iterator iterator2 = groupedSessions.iterator();
            while (iterator2.hasNext()) {
                if (((ChatSession) iterator2.next()).id.equals(value)) {
                    selectionFound = true;
                    break;
                }
            }
        }
        // Unlike resolveSelectedId, this step has no fallback, so an id missing from the stored
        // list is saved as null. Example: with value b, and session b removed because it had only
        // assistant messages, null is stored.
        if (!selectionFound) {
            value = null;
        }
        SharedPreferences.Editor editor = prefs(context).edit();
        String jsonData = toJson(groupedSessions);
        PreferenceEditor secure = (PreferenceEditor) editor;
        secure.putString(KEY_SESSIONS_JSON, jsonData);
        secure.putString(KEY_SELECTED_SESSION_ID, value);
        secure.apply();
    }

    /**
     * CommonUtils.openPreferences gets the application context in both arguments, never the
     * context the caller passed in.
     */
    public static PreferenceStore prefs(Context context) {
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        Context applicationContext2 = applicationContext.getApplicationContext();
        return CommonUtils.openPreferences(applicationContext2, applicationContext2, STORE_NAME);
    }
}
