/*
 * Keeps a list of transcript sessions in an encrypted JSON file in the app's files directory, with
 * a second encrypted file as backup. Reads go through loadSessions, which tries the main file,
 * then the backup, and parses each array element with parseSession. Writes go through
 * writeSessions, which serialises the whole list, encrypts it into a fresh temporary directory and
 * swaps it in with moveFile. getSessions and saveSession hold the shared static LOCK around these
 * steps, so each save is a read-modify-write of the whole list. Every encrypted stream is opened
 * through EncryptedFileOpener with the store built in the constructor.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SessionStore2 {
    public static final SessionDefaults Companion = new SessionDefaults();
    /**
     * Static, so every instance in the process serialises its reads and writes of the same files
     * on this one monitor.
     */
    public static final Object LOCK = new Object();
    /**
     * The application context taken from the constructor argument; it supplies the files directory
     * and is passed to every EncryptedFileOpener.
     */
    public final Context appContext;
    public final File backupFile;
    public final SessionDatabase store;
    public final File sessionsFile;

    public SessionStore2(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;
        // configure() runs before build(), and the resulting store is reused for every read and
        // write made by this object.
        SessionBuilder sessionBuilder = new SessionBuilder(this.appContext);
        sessionBuilder.configure();
        this.store = sessionBuilder.build();
        // Both paths are fixed names in getFilesDir(); writeSessions stages new data in a
        // temporary subdirectory of the same directory.
        this.sessionsFile = new File(this.appContext.getFilesDir(), "sessions.enc");
        this.backupFile = new File(this.appContext.getFilesDir(), "sessions.bak");
    }

    /**
     * Builds a fresh session with a random UUID id, the current wall-clock time, the given
     * duration and title, empty texts, template "soap_dap_de", no missing items, no history and
     * isFinal false; nothing is stored until saveSession is called.
     */
    public static TranscriptEntry newSession(int durationMin, String title) {
        return new TranscriptEntry(UUID.randomUUID().toString(), System.currentTimeMillis(), durationMin, title, "", "",
                "", "", "soap_dap_de", EmptyValues.LIST, false, EmptyValues.LIST);
    }

    /**
     * Turns one stored JSON object back into a TranscriptEntry, reading the keys that
     * writeSessions emits. Absent keys fall back to org.json defaults: 0 for numbers, an empty
     * string for text and false for isFinal. An absent or non-array "history" gives an empty
     * history.
     */
    public static TranscriptEntry parseSession(JSONObject json) {
        JSONArray historyArray = json.optJSONArray("history");
        if (historyArray == null) {
            historyArray = new JSONArray();
        }
        ArrayList history = new ArrayList(historyArray.length());
        int historyLength = historyArray.length();
        for (int i = 0; i < historyLength; i++) {
            JSONObject item = historyArray.optJSONObject(i);
            // History elements that are not JSON objects are skipped, so the parsed history can be
            // shorter than the stored array.
            if (item != null) {
                long itemCreatedAtMs = item.optLong("createdAtMs");
                String itemTemplateId = item.optString("templateId");
                String itemPromptProfileId = item.optString("promptProfileId");
                String itemTitle = item.optString("title");
                String itemSummary = item.optString("summary");
                String itemSoap = item.optString("soap");
                String itemDap = item.optString("dap");
                String itemReport = item.optString("report");
                // Non-blank entries of "missing"; an empty list if reading them fails.
                List itemMissing;
                try {
                    JSONArray missingArray = item.optJSONArray("missing");
                    if (missingArray == null) {
                        missingArray = new JSONArray();
                    }
                    int missingLength = missingArray.length();
                    ArrayList values = new ArrayList(missingLength);
                    for (int j = 0; j < missingLength; j++) {
                        String value = missingArray.optString(j);
                        if (value == null) {
                            value = "";
                        }
                        values.add(value);
                    }
                    // Second pass drops the entries that TextChecks.isBlank accepts and keeps the
                    // rest in their stored order.
                    ArrayList nonBlank = new ArrayList();
                    int size = values.size();
                    for (int j = 0; j < size; j++) {
                        Object value = values.get(j);
                        if (!TextChecks.isBlank((String) value)) {
                            nonBlank.add(value);
                        }
                    }
                    itemMissing = nonBlank;
                } catch (Throwable unused) {
                    itemMissing = EmptyValues.LIST;
                }
                history.add(new HistoryEntry(itemCreatedAtMs, itemTemplateId, itemPromptProfileId, itemTitle, itemSummary,
                        itemSoap, itemDap, itemReport, itemMissing));
            }
        }
        String id = json.optString("id");
        long createdAtMs = json.optLong("createdAtMs");
        int durationMin = json.optInt("durationMin");
        String title = json.optString("title");
        String soap = json.optString("soap");
        String dap = json.optString("dap");
        String summary = json.optString("summary");
        String report = json.optString("report");
        // Only this key has an explicit default: an absent templateId gives "soap_dap_de", the
        // same template newSession uses.
        String templateId = json.optString("templateId", "soap_dap_de");
        List missing;
        // Same filtering as for each history item: blank entries are removed, and any failure
        // yields an empty list instead of failing the whole session.
        try {
            JSONArray missingArray = json.optJSONArray("missing");
            if (missingArray == null) {
                missingArray = new JSONArray();
            }
            int missingLength = missingArray.length();
            ArrayList values = new ArrayList(missingLength);
            for (int j = 0; j < missingLength; j++) {
                String value = missingArray.optString(j);
                values.add(value == null ? "" : value);
            }
            ArrayList nonBlank = new ArrayList();
            int size = values.size();
            for (int j = 0; j < size; j++) {
                Object value = values.get(j);
                if (!TextChecks.isBlank((String) value)) {
                    nonBlank.add(value);
                }
            }
            missing = nonBlank;
        } catch (Throwable unused) {
            missing = EmptyValues.LIST;
        }
        boolean isFinal = json.optBoolean("isFinal", false);
        return new TranscriptEntry(id, createdAtMs, durationMin, title, soap, dap, summary, report, templateId, missing,
                isFinal, history);
    }

    /**
     * Holds LOCK so that a concurrent saveSession cannot swap files mid-read, and a backup restore
     * inside loadSessions cannot overlap a write.
     */
    public final List getSessions() {
        List jLoadSessions;
        Object obj = LOCK;
        synchronized (obj) {
            jLoadSessions = loadSessions();
        }
        return jLoadSessions;
    }

    // Reads the main file, falling back to the backup and restoring it when only the backup is readable.
    public final List loadSessions() {
        // Null means missing or unreadable. An empty list from a readable file is returned as is
        // and does not trigger the backup.
        List sessionsFile = readSessionsFile(this.sessionsFile);
        if (sessionsFile != null) {
            return sessionsFile;
        }
        List sessionsFile2 = readSessionsFile(this.backupFile);
        if (sessionsFile2 != null) {
            // A failed restore is ignored. The backup data are still returned, and the next load
            // tries the backup again.
            try {
                moveFile(this.backupFile, this.sessionsFile);
            } catch (Throwable unused) {
            }
            return sessionsFile2;
        }
        // Neither file is readable, which includes the first run, when neither exists.
        return EmptyValues.LIST;
    }

    // Returns null when the file is missing or cannot be read.
    public final List readSessionsFile(File file) {
        if (!file.exists()) {
            return null;
        }
        try {
            // Decrypts with the shared store. The stream is closed here on success, or by
            // closeFinally when reading fails, before the error reaches the outer catch.
            EncryptedInput encryptedInputT = new EncryptedFileOpener(this.appContext, file, this.store).build().openInput();
            byte[] bArrReadAllBytes;
            try {
                bArrReadAllBytes = ComposeUtilsKt.readAllBytes(encryptedInputT);
            } catch (Throwable th) {
                ComposeUtilsKt.closeFinally(encryptedInputT, th);
                throw th;
            }
            encryptedInputT.close();
            // The text must be a JSON array of objects; getJSONObject throws on any non-object
            // element, and the whole file then counts as unreadable.
            JSONArray jSONArray = new JSONArray(new String(bArrReadAllBytes, CharsetDefaults.DEFAULT));
            ArrayList arrayList = new ArrayList(jSONArray.length());
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                arrayList.add(parseSession(jSONArray.getJSONObject(i)));
            }
            // Sorted with ComparatorFactory(17) before returning, so callers see that order rather
            // than the stored order.
            return (List) CollectionJoiner.sorted(new ComparatorFactory(17), arrayList);
        } catch (Throwable unused) {
            return null;
        }
    }

    // Writes to a temporary file first and keeps the old file as backup until the new one is in place.
    public final void writeSessions(ArrayList list) {
        // Every Throwable, including checked JSON and IO exceptions, is rethrown unchanged through
        // sneakyThrow, so callers get the original exception without a checked declaration.
        try {
            JSONArray jSONArray = new JSONArray();
            // Entries are written in the order given by ComparatorFactory(16), not in the order of
            // the passed list.
            Iterator it = ((List) CollectionJoiner.sorted(new ComparatorFactory(16), list)).iterator();
            while (it.hasNext()) {
                TranscriptEntry transcriptEntry = (TranscriptEntry) it.next();
                JSONObject jSONObject = new JSONObject();
                // These keys must match the ones parseSession reads; a key added here without a
                // matching read is lost on the next load.
                jSONObject.put("id", transcriptEntry.id);
                jSONObject.put("createdAtMs", transcriptEntry.createdAtMs);
                jSONObject.put("durationMin", transcriptEntry.durationMin);
                jSONObject.put("title", transcriptEntry.title);
                jSONObject.put("soap", transcriptEntry.soap);
                jSONObject.put("dap", transcriptEntry.dap);
                jSONObject.put("summary", transcriptEntry.summary);
                jSONObject.put("report", transcriptEntry.report);
                jSONObject.put("templateId", transcriptEntry.templateId);
                JSONArray jSONArray2 = new JSONArray();
                Iterator it2 = transcriptEntry.missing.iterator();
                while (it2.hasNext()) {
                    jSONArray2.put((String) it2.next());
                }
                jSONObject.put("missing", jSONArray2);
                jSONObject.put("isFinal", transcriptEntry.isFinal);
                JSONArray jSONArray3 = new JSONArray();
                for (HistoryEntry historyEntry : (List<HistoryEntry>) transcriptEntry.history) {
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("createdAtMs", historyEntry.createdAtMs);
                    jSONObject2.put("templateId", historyEntry.templateId);
                    jSONObject2.put("promptProfileId", historyEntry.promptProfileId);
                    jSONObject2.put("title", historyEntry.title);
                    jSONObject2.put("summary", historyEntry.summary);
                    jSONObject2.put("soap", historyEntry.soap);
                    jSONObject2.put("dap", historyEntry.dap);
                    jSONObject2.put("report", historyEntry.report);
                    JSONArray jSONArray4 = new JSONArray();
                    Iterator it3 = historyEntry.missing.iterator();
                    while (it3.hasNext()) {
                        jSONArray4.put((String) it3.next());
                    }
                    jSONObject2.put("missing", jSONArray4);
                    jSONArray3.put(jSONObject2);
                }
                jSONObject.put("history", jSONArray3);
                jSONArray.put(jSONObject);
            }
            byte[] bytes = jSONArray.toString().getBytes(CharsetDefaults.DEFAULT);
            // A new directory named from System.nanoTime() gives each write its own staging area
            // inside the files directory.
            File file = new File(this.appContext.getFilesDir(), StringFormat.concat(System.nanoTime(), ".sessions_tmp_"));
            file.mkdirs();
            File file2 = new File(file, this.sessionsFile.getName());
            EncryptedOutput encryptedOutputT = new EncryptedFileOpener(this.appContext, file2, this.store).build().openOutput();
            try {
                encryptedOutputT.write(bytes);
            } catch (Throwable th) {
                ComposeUtilsKt.closeFinally(encryptedOutputT, th);
                throw th;
            }
            encryptedOutputT.close();
            // The encrypted data are fully written and closed before the current file is touched,
            // so a failed write leaves the existing main file unchanged.
            boolean zExists = this.sessionsFile.exists();
            File file3 = this.backupFile;
            // The current main file becomes the backup; on the first write there is none, so no
            // backup is made.
            if (zExists) {
                moveFile(this.sessionsFile, file3);
            }
            try {
                moveFile(file2, this.sessionsFile);
                // The backup is deleted only after the new main file is in place.
                if (file3.exists()) {
                    file3.delete();
                }
            } catch (Exception th) {
                // If the swap failed and no main file is left, the backup is moved back so the
                // previous data stay readable. Errors here are ignored so that the original
                // exception is the one rethrown.
                try {
                    if (!this.sessionsFile.exists() && file3.exists()) {
                        moveFile(file3, this.sessionsFile);
                    }
                } catch (Throwable unused) {
                }
                throw th;
            } finally {
                try {
                    file2.delete();
                } catch (Throwable unused2) {
                }
                try {
                    file.delete();
                } catch (Throwable unused3) {
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Under LOCK, the first entry with a matching id is replaced in place, or the session is
     * appended when no id matches, and the whole list is then rewritten. Errors from writeSessions
     * reach the caller.
     */
    public final void saveSession(TranscriptEntry session) {
        synchronized (LOCK) {
            List<TranscriptEntry> jLoadSessions = loadSessions();
            ArrayList arrayList = new ArrayList(jLoadSessions);
            Iterator it = arrayList.iterator();
            int i = 0;
            while (true) {
                if (!it.hasNext()) {
                    // No match was found, so the session is added at the end.
                    i = -1;
                    break;
                } else if (LinkIconCache.matches(((TranscriptEntry) it.next()).id, session.id)) {
                    break;
                } else {
                    i++;
                }
            }
            if (i >= 0) {
                arrayList.set(i, session);
            } else {
                arrayList.add(session);
            }
            writeSessions(arrayList);
        }
    }

    // Tries an atomic move first and falls back to a plain replacing move.
    public static void moveFile(File source, File target) throws IOException {
        Path path = source.toPath();
        Path path2 = target.toPath();
        Object objCreateFailure;
        try {
            // Any failure of the atomic move, such as a file system without ATOMIC_MOVE support,
            // is captured as a FailedOutcome instead of being thrown.
            objCreateFailure = Files.move(path, path2, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (Throwable th) {
            objCreateFailure = new FailedOutcome(th);
        }
        if (Outcomes.exceptionOf(objCreateFailure) != null) {
            // The fallback replaces the target without atomicity; an IOException here reaches the
            // caller.
            Files.move(path, path2, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
