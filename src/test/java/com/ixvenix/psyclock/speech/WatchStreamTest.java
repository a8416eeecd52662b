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

import com.google.android.gms.wearable.DataLayerBus;
import com.ixvenix.psyclock.audio.RecordingService;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import com.ixvenix.psyclock.mobile.data.db.MobileDb;

import unnamed.RecordingSession;
import unnamed.SecurePreferencesOpener;
import unnamed.SessionRepository;
import unnamed.WatchBridge;

/**
 * P5 and P13: a recording on the watch streams to the phone, which recognizes it into the session's
 * transcript and, once the stream ends, files it as a session note.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchStreamTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearMicrophone() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void watchRecordingIsRecognizedOnThePhoneAndStopsOnItsRequest() throws Exception {
        new File(app.getFilesDir(), "asr_models/model-small-en").mkdirs();
        SecurePreferencesOpener.open(app, app, "psyclock_asr_settings").edit().putString("model_folder", "model-small-en").commit();
        WatchBridge.INSTANCE.init(app);

        // The watch's microphone hears two tones, then nothing more.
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
        MobileDb db = MobileDb.Companion.getInstance(app);
        long lastNote;
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT IFNULL(MAX(id), 0) FROM session_notes")) {
            c.moveToFirst();
            lastNote = c.getLong(0);
        }
        UUID sid = UUID.randomUUID();
        int from = DataLayerBus.SENT.size();
        Intent start = new Intent().putExtra("action", "start").putExtra("session_id", sid.toString()).putExtra("duration_min", 5);
        RecordingService service = Robolectric.buildService(RecordingService.class, start).create().get();
        service.onStartCommand(start, 0, 1);

        assertNotNull(DataLayerBus.await(m -> m.path.equals("/psyclock/audio/stream_start"), from, 5000));
        RecordingSession session = null;
        for (int i = 0; i < 100 && session == null; i++) {
            Thread.sleep(20);
            session = SessionRepository.Companion.getSessions().get(sid);
        }
        for (int i = 0; i < 200 && audio.hasRemaining(); i++) {
            Thread.sleep(20);
        }
        // The phone asks the watch to stop, naming the session as 16 bytes.
        byte[] id = ByteBuffer.allocate(16).putLong(sid.getMostSignificantBits()).putLong(sid.getLeastSignificantBits()).array();
        String watchNode = DataLayerBus.watch().getId();
        DataLayerBus.phone().messageClient().sendMessage(watchNode, "/psyclock/audio/stop_stream", id);
        assertNotNull(DataLayerBus.await(m -> m.path.equals("/psyclock/audio/stream_end"), from, 5000));
        for (int i = 0; i < 100 && session.isRunning(); i++) {
            Thread.sleep(20);
        }

        assertEquals(2, session.getTranscript().toString().split(" ").length);
        assertFalse(WatchBridge.INSTANCE.getTransfers().get(sid).getActive());
        assertEquals(watchNode, WatchBridge.INSTANCE.getTransfers().get(sid).getFilePath());

        // The ended stream is filed as a session note under a client, with its transcript.
        String body = null;
        long clientId = 0;
        for (int i = 0; i < 150 && body == null; i++) {
            Thread.sleep(20);
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT clientId, title, body FROM session_notes WHERE id > ?", new Object[] {lastNote})) {
                if (c.moveToFirst()) {
                    clientId = c.getLong(0);
                    assertEquals("Session", c.getString(1));
                    body = c.getString(2);
                }
            }
        }
        assertNotNull(body);
        assertTrue(clientId > 0);
        String[] lines = body.split("\n");
        assertEquals(app.getString(com.ixvenix.psyclock.R.string.transcript_section_title), lines[0]);
        assertEquals(2, lines[1].split(" ").length);
    }
}
