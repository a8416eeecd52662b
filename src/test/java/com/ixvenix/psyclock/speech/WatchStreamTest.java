package com.ixvenix.psyclock.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.wearable.DataLayerBus;
import com.ixvenix.psyclock.audio.RecordingService;
import com.ixvenix.psyclock.mobile.MainScreenTest;
import com.ixvenix.psyclock.reportgen.WorkManagerStart;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import com.ixvenix.psyclock.mobile.data.db.MobileDb;

import com.ixvenix.psyclock.R;

import unnamed.AppComposeView;
import unnamed.AppLock;
import unnamed.ComposableLambdaHolder;
import unnamed.ConsentSaveCoroutine;
import unnamed.ImportCallbacks;
import unnamed.ImportDialogContent;
import unnamed.MutableState;
import unnamed.ProgressCounter;
import unnamed.StateFactory;
import unnamed.RecordingCache;
import unnamed.WatchOfflineSessionStore;
import unnamed.WatchStatusRepository;
import unnamed.SecurePreferencesOpener;

/**
 * A recording the phone did not hear is kept on the watch until the phone imports it,
 * and deleted there on the phone's request (a live stream: RecordingTest).
 */
@RunWith(RobolectricTestRunner.class)
public class WatchStreamTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearMicrophone() {
        ShadowAudioRecord.clearSource();
        DataLayerBus.setConnected(true);
    }

    // The phone's speech model and bridge are ready, and the watch's microphone hears two tones,
    // then nothing more.
    private ByteBuffer twoTones() {
        new File(app.getFilesDir(), "asr_models/model-small-en").mkdirs();
        SecurePreferencesOpener.open(app, app, "psyclock_asr_settings").edit().putString("model_folder", "model-small-en").commit();
        ByteBuffer audio = ByteBuffer.wrap(SpeechRecognizerTest.tones(400, 900));
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                int n = Math.min(size, audio.remaining());
                audio.get(data, offset, n);
                if (n == 0) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                return n;
            }
        });
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        return audio;
    }

    private long lastNote() {
        try (Cursor c = MobileDb.Companion.getInstance(app).getOpenHelper().getReadableDatabase().query("SELECT IFNULL(MAX(id), 0) FROM session_notes")) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    private RecordingService record(UUID sid) {
        Intent start = new Intent().putExtra("action", "start").putExtra("session_id", sid.toString()).putExtra("duration_min", 5);
        RecordingService service = Robolectric.buildService(RecordingService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        return service;
    }

    // The note filed after lastNote: its client id, title and body, waiting up to 20 s for it.
    private String[] noteAfter(long lastNote) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            try (Cursor c = MobileDb.Companion.getInstance(app).getOpenHelper().getReadableDatabase()
                    .query("SELECT clientId, title, body FROM session_notes WHERE id > ?", new Object[] {lastNote})) {
                if (c.moveToFirst()) {
                    return new String[] {c.getString(0), c.getString(1), c.getString(2)};
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && !(view instanceof Button)) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static Button button(View view, String label) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void press(View screen, String label) {
        Button button = MainScreenTest.button(screen, label);
        assertTrue(label + " is enabled", button.isEnabled());
        button.performClick();
    }

    @Test
    public void recordingThePhoneMissedIsImportedFromTheWatchThenDeletedThere() throws Exception {
        ByteBuffer audio = twoTones();
        // The phone app is open on its home page.
        WorkManagerStart.start(app);
        AppLock.lockRequested.setValue(false);
        View screen = Robolectric.buildActivity(com.ixvenix.psyclock.mobile.presentation.MainActivity.class).setup().get().findViewById(android.R.id.content);
        long lastNote = lastNote();
        // The phone is out of reach while the watch records: every chunk stays on the watch.
        DataLayerBus.setConnected(false);
        UUID sid = UUID.randomUUID();
        RecordingService service = record(sid);
        for (int i = 0; i < 1000 && audio.hasRemaining(); i++) {
            Thread.sleep(20);
        }
        service.onStartCommand(new Intent().putExtra("action", "stop"), 0, 2);
        for (int i = 0; i < 1000 && !RecordingCache.sessions.containsKey(sid); i++) {
            Thread.sleep(20);
        }
        assertTrue(RecordingCache.sessions.containsKey(sid));

        // Back in reach, the watch app opens and tells the phone what it keeps.
        DataLayerBus.setConnected(true);
        Robolectric.buildActivity(com.ixvenix.psyclock.presentation.MainActivity.class).setup();
        for (int i = 0; i < 1000 && WatchOfflineSessionStore.getState().getValue().getSessions().isEmpty(); i++) {
            Thread.sleep(20);
        }
        List<String> kept = WatchOfflineSessionStore.getState().getValue().getSessions();
        assertEquals(Collections.singletonList(sid.toString()), kept);

        // On the phone's home page the watch card opens the import dialog, whose card imports it.
        int from = DataLayerBus.SENT.size();
        String watchNode = DataLayerBus.watch().getId();
        shadowOf(Looper.getMainLooper()).idle();
        press(screen, app.getString(R.string.watch_import_prompt_title));
        // The dialog asks the Data Layer for the watch's node before its card imports.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        press(screen, app.getString(R.string.watch_import_action));

        // The note's text is what the recognizer made of the two tones the watch kept.
        String[] note = noteAfter(lastNote);
        assertNotNull(note);
        assertEquals(2, note[2].split("\n")[1].split(" ").length);
        DataLayerBus.Sent result = DataLayerBus.await(m -> m.path.equals("/psyclock/audio/offline/import_result"), from, 20000);
        assertEquals(watchNode, result.targetNodeId);
        assertTrue(new JSONObject(result.text()).getBoolean("success"));

        // The card's delete button (ConsentSaveCoroutine variant 4) empties the watch's cache, and
        // the dialog lists nothing more.
        press(screen, app.getString(R.string.common_delete));
        for (int i = 0; i < 3000 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Watch-Aufnahme gelöscht.", ShadowToast.getTextOfLatestToast());
        assertTrue(MainScreenTest.texts(screen, new ArrayList<>()).contains(app.getString(R.string.watch_import_empty)));
        assertTrue(RecordingCache.sessions.isEmpty());
        // The watch status reloaded after the delete lists no recording left on the watch.
        assertEquals(Collections.emptyList(), WatchStatusRepository.statusFlow.getValue().recordings);
    }

    @Test
    public void importDialogShowsTheTransferAndItsFailure() throws Exception {
        MutableState importing = StateFactory.mutableStateOf(true);
        ProgressCounter total = new ProgressCounter(0);
        ProgressCounter current = new ProgressCounter(0);
        MutableState message = StateFactory.mutableStateOf(null);
        ImportCallbacks callbacks = new ImportCallbacks(app, "watch-node", importing, total, current, message, keys -> Unit.INSTANCE);
        AppComposeView view = new AppComposeView(app);
        view.setContent(new ComposableLambdaHolder(new ImportDialogContent(Collections.emptyList(), importing, total, current,
                StateFactory.mutableStateOf(false), message, Collections.emptyList(), callbacks, false,
                StateFactory.mutableStateOf(null), StateFactory.mutableStateOf(null)), true, 1));
        // Before the watch names its recordings the count is unknown; then the one in transfer shows.
        assertTrue(texts(view).contains("Übertragung läuft…"));
        total.setIntValue(3);
        current.setIntValue(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(view).contains("Übertrage Sitzung 2/3…"));
        assertTrue(texts(view).contains(app.getString(R.string.watch_import_empty)));

        // An import asked of a watch out of reach ends at once, with its reason shown.
        importing.setValue(false);
        DataLayerBus.setConnected(false);
        callbacks.importRecordings(Collections.singletonList("kept"));
        for (int i = 0; i < 3000 && message.getValue() == null; i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(texts(view).stream().anyMatch(t -> t.startsWith("Übertrag")));
        assertTrue(texts(view).contains("watch_unavailable"));
    }
}
