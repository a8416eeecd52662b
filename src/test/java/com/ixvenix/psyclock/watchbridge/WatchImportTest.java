package com.ixvenix.psyclock.watchbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;

import com.google.android.gms.wearable.DataLayerBus;
import com.ixvenix.psyclock.audio.RecordingService;
import com.ixvenix.psyclock.mobile.data.db.MobileDb;
import com.ixvenix.psyclock.speech.SpeechRecognizerTest;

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

import unnamed.SecurePreferencesOpener;
import unnamed.WatchBridge;

/** P13: a live watch recording, once its stream ends, is filed as a session note with its transcript. */
@RunWith(RobolectricTestRunner.class)
public class WatchImportTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearMicrophone() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void liveWatchRecordingBecomesASessionNote() throws Exception {
        new File(app.getFilesDir(), "asr_models/model-small-en").mkdirs();
        SecurePreferencesOpener.open(app, app, "psyclock_asr_settings").edit().putString("model_folder", "model-small-en").commit();
        WatchBridge.INSTANCE.init(app);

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
        for (int i = 0; i < 200 && audio.hasRemaining(); i++) {
            Thread.sleep(20);
        }
        byte[] id = ByteBuffer.allocate(16).putLong(sid.getMostSignificantBits()).putLong(sid.getLeastSignificantBits()).array();
        DataLayerBus.phone().messageClient().sendMessage(DataLayerBus.watch().getId(), "/psyclock/audio/stop_stream", id);
        assertNotNull(DataLayerBus.await(m -> m.path.equals("/psyclock/audio/stream_end"), from, 5000));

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
