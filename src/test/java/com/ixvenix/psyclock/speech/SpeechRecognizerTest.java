/*
 * Runs speech recognition against a simulated microphone and checks what reaches the recording
 * session. tones builds PCM, chooseModel stores a model folder in the ASR settings, and record
 * feeds the PCM to Robolectric's AudioRecord shadow, runs SpeechRecognizer.run to completion under
 * runBlocking and returns the session. Tests that skip chooseModel run with no model folder set.
 * clearMicrophone runs after each test and resets the audio source and the loader's cached model.
 */
package com.ixvenix.psyclock.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import unnamed.RecordingSession;
import unnamed.SecurePreferencesOpener;
import unnamed.SessionRepository;
import unnamed.SpeechRecognizer;

/** The phone's microphone is recognized into the recording session's transcript. */
@RunWith(RobolectricTestRunner.class)
public class SpeechRecognizerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** 16-bit PCM at 16 kHz: a tone of each frequency for 300 ms, each followed by 700 ms of silence. */
    public static byte[] tones(int... frequencies) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int frequency : frequencies) {
            for (int i = 0; i < 16000; i++) {
                // Only the first 4800 samples (300 ms) carry a sine of amplitude 8000; the rest,
                // and every sample for frequency 0, are zero.
                double sample = i < 4800 && frequency > 0 ? 8000 * Math.sin(2 * Math.PI * frequency * i / 16000.0) : 0;
                short s = (short) sample;
                // Little-endian 16-bit: low byte first, then the high byte from the arithmetic
                // shift.
                out.write(s & 0xff);
                out.write(s >> 8);
            }
        }
        return out.toByteArray();
    }

    private void chooseModel() {
        // The folder must exist under asr_models as well as being named in the settings; the test
        // without this call expects no recognizer.
        new File(app.getFilesDir(), "asr_models/model-small-de").mkdirs();
        SecurePreferencesOpener.open(app, app, "psyclock_asr_settings").edit().putString("model_folder", "model-small-de").commit();
    }

    /** Runs a recording whose microphone gives pcm, then stops; gives the session. */
    private RecordingSession record(byte[] pcm) throws Exception {
        UUID id = UUID.randomUUID();
        RecordingSession session = new RecordingSession(8000);
        SessionRepository.Companion.getSessions().put(id, session);
        ByteBuffer audio = ByteBuffer.wrap(pcm);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                int n = Math.min(size, audio.remaining());
                // Once pcm is used up, the session is marked not running so the recognizer's loop
                // can end and runBlocking returns.
                if (n == 0) {
                    session.setRunning(false);
                }
                audio.get(data, offset, n);
                return n;
            }
        });
        // Blocks the test thread until the suspend run completes, passing runBlocking's
        // continuation straight into it.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new SpeechRecognizer(session, app, id).run(continuation));
        assertNull(SessionRepository.Companion.getSessions().get(id));
        return session;
    }

    @After
    public void clearMicrophone() {
        // Clearing the source stops a later test's AudioRecord from reading this test's leftover
        // buffer.
        ShadowAudioRecord.clearSource();
        // The loader keeps the opened model for the process; each test starts a fresh app.
        unnamed.SpeechModelLoader.instance = null;
    }

    @Test
    public void voicedStretchesBecomeOneWordEachInTheTranscript() throws Exception {
        chooseModel();
        RecordingSession session = record(tones(300, 700, 1200));
        // Three voiced stretches separated by silence must give exactly three space-separated
        // words.
        assertEquals(3, session.getTranscript().toString().split(" ").length);
        assertFalse(session.isRunning());

        // Two seconds of silence, with the model still chosen, must yield an empty transcript.
        assertEquals("", record(tones(0, 0)).getTranscript().toString());
    }

    @Test
    public void withoutAChosenModelTheRecordingEndsAtOnce() throws Exception {
        RecordingSession session = record(tones(440));
        assertEquals("", session.getTranscript().toString());
        assertNull(session.getRecognizer());
    }
}
