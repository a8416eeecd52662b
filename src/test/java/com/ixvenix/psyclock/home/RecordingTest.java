/*
 * Tests the home page's recording paths from microphone to stored note. A fake microphone set
 * through ShadowAudioRecord supplies synthetic tones, a Vosk recognizer run directly on the same
 * audio gives the expected transcript, and session_notes in MobileDb is read to check each note's
 * client, title and body. The watch test starts RecordingService itself with a start intent and
 * follows DataLayerBus for the stop and end messages; the last test checks that pausing and
 * resuming the timer send commands to the watch. Setup creates the model folder, names it in the
 * secure ASR settings and grants RECORD_AUDIO; teardown clears the audio source, the speech-model
 * loader and the database singleton.
 */
package com.ixvenix.psyclock.home;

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
import android.widget.EditText;

import com.google.android.gms.wearable.DataLayerBus;
import com.ixvenix.psyclock.R;
import com.ixvenix.psyclock.audio.RecordingService;
import com.ixvenix.psyclock.mobile.MainScreenTest;
import com.ixvenix.psyclock.mobile.data.db.MobileDb;
import com.ixvenix.psyclock.mobile.presentation.MainActivity;
import com.ixvenix.psyclock.reportgen.WorkManagerStart;
import com.ixvenix.psyclock.speech.SpeechRecognizerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.vosk.Model;
import org.vosk.Recognizer;

import unnamed.SecurePreferencesOpener;
import unnamed.SpeechModel;
import unnamed.SpeechModelLoader;
import unnamed.TimerSettings;
import unnamed.TimerStore;

/**
 * The home page's recordings: a phone recording becomes a session note of the selected
 * client with the text the speech model heard; a watch stream started after the app's launch shows
 * on the phone, the phone stops it on the watch, and it becomes a session note of that client too.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Folder of the small English speech model; heard() loads the model from it.
     */
    private File model;

    @Before
    public void chooseModel() {
        TimerSettings.preferences = null;
        TimerStore.prefs = null;
        model = new File(app.getFilesDir(), "asr_models/model-small-en");
        // Creates the folder under files/asr_models if it is not there yet.
        model.mkdirs();
        // commit() writes at once, so the folder name is stored before the activity starts reading
        // settings.
        SecurePreferencesOpener.open(app, app, "psyclock_asr_settings").edit().putString("model_folder", "model-small-en").commit();
        // Grants the microphone permission, so the app's permission check passes without a dialog.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void close() {
        // The audio source is static in the shadow, so it is cleared to keep this test's buffer
        // out of the next test.
        ShadowAudioRecord.clearSource();
        // Cleared along with the database so the next test loads its own speech model.
        SpeechModelLoader.instance = null;
        MobileDb.Companion.getInstance(app).close();
        MobileDb.instance = null;
    }

    // The microphone gives pcm, each read taking readMs, then silence.
    private static ByteBuffer microphone(byte[] pcm, long readMs) {
        // The returned buffer lets the test wait until every byte of speech has been read.
        ByteBuffer audio = ByteBuffer.wrap(pcm);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Copies at most what is left; for example a 3200-byte read with 1000 bytes left
                // returns 1000.
                int n = Math.min(size, audio.remaining());
                audio.get(data, offset, n);
                // Once the speech is used up, the requested range is filled with zeros and its
                // full size reported, so the reader gets endless silence, never an end of stream.
                if (n == 0) {
                    java.util.Arrays.fill(data, offset, offset + size, (byte) 0);
                    n = size;
                }
                try {
                    // Each read blocks readMs of real time, pacing the audio like a real
                    // microphone.
                    Thread.sleep(readMs);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the reading thread can still see that it was
                    // interrupted.
                    Thread.currentThread().interrupt();
                }
                return n;
            }
        });
        return audio;
    }

    private static List<String> texts(ActivityController<MainActivity> controller) {
        return MainScreenTest.texts(controller.get().findViewById(android.R.id.content), new ArrayList<>());
    }

    // Lets the main looper (and the screen's effects) run until the condition holds.
    private static void until(BooleanSupplier condition, String what) throws InterruptedException {
        // Up to 1000 rounds of 200 ms looper time (200 s simulated), sleeping at least 20 s of
        // real time in all.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private static void shows(ActivityController<MainActivity> controller, String text) throws InterruptedException {
        until(() -> texts(controller).contains(text), "shows " + text + " in " + texts(controller));
    }

    /**
     * Expects the button to be on screen already; unlike the wait in until, it does not retry.
     */
    private static void press(ActivityController<MainActivity> controller, String label) {
        Button button = MainScreenTest.button(controller.get().findViewById(android.R.id.content), label);
        assertTrue(label + " is enabled", button.isEnabled());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText field(View view, String hint) {
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) {
            return (EditText) view;
        }
        // The instanceof test in the loop condition lets a plain view skip the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private ActivityController<MainActivity> openHomePage() throws InterruptedException {
        WorkManagerStart.start(app);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).setAction(Intent.ACTION_MAIN)).setup();
        shows(controller, app.getString(R.string.session_record_start));
        return controller;
    }

    // Creates a client in the client dialog; it is selected. Gives its id.
    private long addClient(ActivityController<MainActivity> controller, String name) throws InterruptedException {
        press(controller, app.getString(R.string.session_client_add));
        shows(controller, app.getString(R.string.session_client_dialog_title));
        // The name goes into the field hinted with the client-name string; idling passes it to the
        // screen's state before Add is pressed.
        field(controller.get().findViewById(android.R.id.content), app.getString(R.string.client_name)).setText(name);
        shadowOf(Looper.getMainLooper()).idle();
        press(controller, app.getString(R.string.common_add));
        // A new client is selected once the bridge's flow holds an id, and its name then shows on
        // the page.
        until(() -> controller.get().wearBridge.selectedClientFlow.getValue() != null, "client selected");
        shows(controller, name);
        return (Long) controller.get().wearBridge.selectedClientFlow.getValue();
    }

    // The session notes' client ids, titles and bodies, in order.
    private List<String[]> notes() {
        List<String[]> out = new ArrayList<>();
        // Raw SQL through the database's open helper; ORDER BY id lists notes in insertion order,
        // so index 0 is the first note.
        try (Cursor c = MobileDb.Companion.getInstance(app).getOpenHelper().getReadableDatabase()
                .query("SELECT clientId, title, body FROM session_notes ORDER BY id")) {
            while (c.moveToNext()) {
                // Each column is read as text, so the client id is compared with
                // String.valueOf(client).
                out.add(new String[] {c.getString(0), c.getString(1), c.getString(2)});
            }
        }
        return out;
    }

    // What the speech model hears in that audio.
    private String heard(byte[] speech) throws Exception {
        // A fresh recognizer at 16 kHz over the same model the app uses, so the expected words
        // come from the model and not from any guess about how tones sound.
        Recognizer recognizer = new Recognizer(new Model(model.getPath()), 16000f);
        recognizer.acceptWaveForm(speech, speech.length);
        // SpeechModel.parse turns the recognizer's final result into the plain text the note
        // should hold.
        return SpeechModel.parse(recognizer.getFinalResult());
    }

    @Test
    public void phoneRecordingIsSavedAsASessionNoteWithWhatTheModelHeard() throws Exception {
        byte[] speech = SpeechRecognizerTest.tones(400, 900, 1300);
        String heard = heard(speech);
        // Three tones are expected to give three words.
        assertEquals(3, heard.split(" ").length);

        ActivityController<MainActivity> controller = openHomePage();
        long client = addClient(controller, "A");
        // Each read takes 10 ms, so the whole clip is consumed quickly.
        ByteBuffer audio = microphone(speech, 10);
        press(controller, app.getString(R.string.session_record_start));
        shows(controller, app.getString(R.string.session_record_stop));
        until(() -> !audio.hasRemaining(), "the microphone was read");
        // The last word ends in the silence that follows.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        press(controller, app.getString(R.string.session_record_stop));
        until(() -> !notes().isEmpty(), "a session note");
        String[] note = notes().get(0);
        assertEquals(String.valueOf(client), note[0]);
        // The title is the note-title string followed by a space and further text.
        assertTrue(note[1].startsWith(app.getString(R.string.client_session_note_title) + " "));
        // The body must be exactly the transcript heading, a newline and the words the model
        // heard.
        assertEquals(app.getString(R.string.transcript_section_title) + "\n" + heard, note[2]);
        shows(controller, app.getString(R.string.common_saved));
        shows(controller, app.getString(R.string.session_record_start));
    }

    @Test
    public void watchStreamShowsOnThePhoneAndItsStopEndsItOnTheWatch() throws Exception {
        byte[] speech = SpeechRecognizerTest.tones(400, 900);
        String heard = heard(speech);
        assertEquals(2, heard.split(" ").length);
        ActivityController<MainActivity> controller = openHomePage();
        long client = addClient(controller, "W");
        // Each read gives a quarter second of audio, as a microphone does.
        ByteBuffer audio = microphone(speech, 250);
        // A random session id, given to the service in the start intent together with a
        // five-minute duration.
        UUID sid = UUID.randomUUID();
        Intent start = new Intent().putExtra("action", "start").putExtra("session_id", sid.toString()).putExtra("duration_min", 5);
        // Builds and creates the service, then calls onStartCommand directly with the start
        // intent, as an incoming start from the watch would.
        RecordingService service = Robolectric.buildService(RecordingService.class, start).create().get();
        service.onStartCommand(start, 0, 1);

        shows(controller, app.getString(R.string.watch_streaming_active));
        until(() -> !audio.hasRemaining(), "the watch's microphone was read");
        // The last word ends in the silence that follows.
        Thread.sleep(1000);
        // Messages sent before the stop press are skipped by the waits below.
        int from = DataLayerBus.SENT.size();
        press(controller, app.getString(R.string.session_watch_stop_streaming));
        // The service's recording flag turning false shows the watch side ended its recording.
        until(() -> !service.recording.get(), "the watch stopped recording");
        String watchNode = DataLayerBus.watch().getId();
        DataLayerBus.Sent stop = DataLayerBus.await(m -> m.path.equals("/psyclock/audio/stop_stream"), from, 5000);
        assertNotNull(stop);
        // The stop message goes to the watch's node id, not to every node.
        assertEquals(watchNode, stop.targetNodeId);
        // A stream-end message must also follow the stop.
        assertNotNull(DataLayerBus.await(m -> m.path.equals("/psyclock/audio/stream_end"), from, 5000));
        shows(controller, app.getString(R.string.watch_streaming_stop_sent));
        until(() -> !texts(controller).contains(app.getString(R.string.watch_streaming_active)), "the stream no longer shows");
        // The recording is filed as a session note of the selected client, with what the model heard.
        until(() -> !notes().isEmpty(), "a session note");
        String[] note = notes().get(0);
        assertEquals(String.valueOf(client), note[0]);
        // Watch recordings get a title beginning with this prefix, unlike phone recordings.
        assertTrue(note[1].startsWith("Watch-Aufnahme "));
        assertEquals(app.getString(R.string.transcript_section_title) + "\n" + heard, note[2]);
    }

    // The phone's command {"cmd": cmd} on the timer command path, sent to the watch since SENT[from].
    private static DataLayerBus.Sent command(String cmd, int from) throws InterruptedException {
        // Matches the path, the watch's node id and the exact JSON text, so a different key order
        // or added spacing would not match.
        return DataLayerBus.await(m -> m.path.equals("/psyclock/timer/command") && m.targetNodeId.equals(DataLayerBus.watch().getId())
                && m.text().equals("{\"cmd\":\"" + cmd + "\"}"), from, 5000);
    }

    @Test
    public void pausingAndResumingTheSessionReachTheWatch() throws Exception {
        ActivityController<MainActivity> controller = openHomePage();
        // With the watch app reachable and watch alerts on, the watch's commands go with the timer's.
        shows(controller, app.getString(R.string.watch_status_ready));
        press(controller, app.getString(R.string.session_timer_start));
        // Taken after the start, so only the pause and resume commands are looked for; both
        // searches begin at this index.
        int from = DataLayerBus.SENT.size();
        press(controller, app.getString(R.string.session_timer_pause));
        assertNotNull(command("pause", from));
        press(controller, app.getString(R.string.session_timer_resume));
        assertNotNull(command("resume", from));
    }
}
