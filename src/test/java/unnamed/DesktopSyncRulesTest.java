/*
 * Covers the rules the phone enforces around desktop sync. Malformed pairing links must be refused
 * before any connection starts. A report's attachments with the same name get distinct zip
 * entries. Bad requests are answered with error messages, while a reused request number ends the
 * connection. A legacy plain-JSON job queue is migrated into an encrypted file, and its jobs stay
 * there until the desktop acknowledges them. Each test pairs through DesktopSyncTestBase and talks
 * to the phone through its peer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixvenix.psyclock.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Desktop sync rules: which pairing links are refused, how requests are checked, the desktop job queue. */
@RunWith(RobolectricTestRunner.class)
public class DesktopSyncRulesTest extends DesktopSyncTestBase {

    @Test
    public void refusesBadPairingLinksBeforeConnecting() throws Exception {
        String pin = peer.pin();
        // The template ends in "e=" so each case appends an expiry in milliseconds; the first case
        // deliberately has none.
        String good = "psyclock://pair?h=192.168.77.20&p=5000&pin=" + pin + "&tok=0123456789abcdef&n=PC&e=";
        // One minute ahead, so only the last case trips the expiry check.
        long future = System.currentTimeMillis() + 60_000;
        String[][] cases = {
                {"https://pair?h=192.168.77.20&p=5000", app.getString(R.string.desktop_sync_error_invalid_qr)},
                {good.replace("p=5000", "p=x") + future, app.getString(R.string.desktop_sync_error_missing_port)},
                {good.replace("p=5000", "p=70000") + future, app.getString(R.string.desktop_sync_error_missing_port)},
                {good.replace("192.168.77.20", "203.0.113.7") + future, "Nur lokale WLAN/LAN-Adressen (RFC1918) sind zulässig."},
                {good.replace(pin, pin.substring(1)) + future, "Ungültiger TLS-Zertifikats-Pin."},
                {good.replace("0123456789abcdef", "short") + future, app.getString(R.string.desktop_sync_error_missing_code)},
                {good + (System.currentTimeMillis() - 1), app.getString(R.string.desktop_sync_error_qr_expired)},
        };
        DesktopSyncManager manager = newManager();
        for (String[] bad : cases) {
            Throwable failure = pair(manager, bad[0]);
            // The link is passed as the assertion message so a failure names the case; a null
            // failure is compared as null.
            assertEquals(bad[0], bad[1], failure == null ? null : failure.getMessage());
        }
        // None of the refused links got as far as setting a connection status.
        assertNull(manager.getStatusFlow().getValue());
    }

    @Test
    public void sendsAReportWithTwoAttachmentsOfTheSameName() throws Exception {
        // Both attachments are returned for client 1, who owns report 10 (10 minus 9).
        attachments.add(new AttachmentData(1L, 1L, "scan.png", "image/png", new byte[]{1}, 1_000L));
        attachments.add(new AttachmentData(2L, 1L, "scan.png", "image/png", new byte[]{2}, 2_000L));
        pairedManager();
        JSONObject reply = peer.request(new JSONObject().put("type", "getReport").put("reportId", 10));
        assertEquals(reply.toString(), "ok", reply.getString("status"));
        byte[] zip = Base64.getDecoder().decode(reply.getJSONObject("report").getString("attachmentsZipB64"));
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                names.add(entry.getName());
            }
        }
        // The second entry gets a "2_" prefix so the two names in the zip stay distinct.
        assertEquals(List.of("scan.png", "2_scan.png"), names);
    }

    @Test
    public void answersBadRequestsWithErrorsAndDropsAReplayedRequest() throws Exception {
        DesktopSyncManager manager = pairedManager();

        JSONObject unknown = peer.request(new JSONObject().put("type", "formatDisk"));
        assertEquals(app.getString(R.string.desktop_sync_error_unknown_request_type), unknown.getString("error"));
        // A reportId of 0 counts as missing.
        JSONObject noId = peer.request(new JSONObject().put("type", "getReport").put("reportId", 0));
        assertEquals(app.getString(R.string.desktop_sync_error_report_id_missing), noId.getString("error"));
        // Id 99 matches no report.
        JSONObject gone = peer.request(new JSONObject().put("type", "deleteReport").put("reportId", 99));
        assertEquals(app.getString(R.string.desktop_sync_error_report_not_found), gone.getString("error"));
        // The delete goes through the store's delete, removing report 10 from the shared list and
        // leaving report 11.
        assertEquals("ok", peer.request(new JSONObject().put("type", "deleteReport").put("reportId", 10)).getString("status"));
        assertEquals(1, reports.size());

        // The connection still stands; a request number already used ends it.
        try {
            // The request number 1 was already used by an earlier request, so the phone drops the
            // connection instead of answering.
            peer.send(1, new JSONObject().put("type", "listReports"));
            fail("the phone answered a replayed request");
        } catch (IOException expected) {
        }
        DesktopSyncStatus status = await(manager, s -> !s.getConnected());
        // The message is a fixed English string, not a resource.
        assertEquals("Invalid RPC sequence or direction.", status.getMessage());
    }

    @Test
    public void migratesTheQueueEncryptedAndKeepsJobsUntilTheDesktopAcknowledges() throws Exception {
        JSONObject job = new JSONObject().put("requestId", "r1").put("clientId", 1).put("transcript", "Wir sprachen.")
                .put("createdAtUtcMs", 5).put("categories", new JSONArray().put(new JSONObject().put("typeKey", "soap_note_de")));
        // A copy of the job with its categories emptied; after migration only r1 is offered, since
        // acknowledging r1 later empties the queue.
        JSONObject noCategory = new JSONObject(job.toString()).put("requestId", "r2").put("categories", new JSONArray());
        File legacy = new File(app.getFilesDir(), "desktop_pending_jobs.json");
        // The legacy file is written before any manager exists, so the migration sees it; by the
        // first pull it has been moved.
        Files.write(legacy.toPath(), new JSONArray().put(job).put(noCategory).toString().getBytes(StandardCharsets.UTF_8));
        pairedManager();

        JSONArray jobs = peer.request(new JSONObject().put("type", "pullGenerationJobs")).getJSONArray("jobs");
        assertEquals(1, jobs.length());
        // The client name is filled in from the client repository by clientId 1.
        assertEquals("Anna", jobs.getJSONObject(0).getString("clientName"));
        assertFalse(legacy.exists());
        File queue = new File(app.getFilesDir(), "desktop_sync/pending_generation_jobs.enc");
        // ISO-8859-1 maps every byte to one character, so any plaintext copy of the transcript
        // would show up in this string.
        assertFalse(new String(Files.readAllBytes(queue.toPath()), StandardCharsets.ISO_8859_1).contains("Wir sprachen"));

        // Pulled jobs stay queued until acknowledged.
        assertEquals(1, peer.request(new JSONObject().put("type", "pullGenerationJobs")).getJSONArray("jobs").length());
        JSONObject ack = peer.request(new JSONObject().put("type", "ackGenerationJobs").put("requestIds", new JSONArray().put("r1").put("zz")));
        // Only r1 was queued; the unknown id "zz" is ignored and not counted.
        assertEquals(1, ack.getInt("removed"));
        assertEquals(0, peer.request(new JSONObject().put("type", "pullGenerationJobs")).getJSONArray("jobs").length());
    }
}
