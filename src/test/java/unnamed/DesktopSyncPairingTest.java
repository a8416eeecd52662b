/*
 * Runs pairing end to end against the DesktopPeer set up by DesktopSyncTestBase, over a real TLS
 * socket. One test pairs from the peer's QR link and asks the phone for its report list. Another
 * disconnects, builds a fresh manager and reconnects through discovery with the stored device
 * token. A third shows that a link carrying another certificate's pin never reaches the login.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixvenix.psyclock.R;

import okhttp3.tls.HeldCertificate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pairing from a QR link over pinned TLS, reconnecting from the saved pairing, answering requests. */
@RunWith(RobolectricTestRunner.class)
public class DesktopSyncPairingTest extends DesktopSyncTestBase {

    @Test
    public void pairsFromQrLinkAndAnswersTheDesktopsReportList() throws Exception {
        DesktopSyncManager manager = pairedManager();
        // The first pairing logs in with the link's pairing token; the reconnect test expects
        // "deviceToken" instead.
        assertEquals("pairingToken", peer.lastLogin);
        assertEquals("Praxis-PC", manager.getDesktopName());

        JSONObject reply = peer.request(new JSONObject().put("type", "listReports"));

        assertEquals("ok", reply.getString("status"));
        JSONArray list = reply.getJSONArray("reports");
        assertEquals(2, list.length());
        // Newest first, titled by report type and client.
        assertEquals(11L, list.getJSONObject(0).getLong("reportId"));
        assertEquals("Dap - Ben", list.getJSONObject(0).getString("title"));
        assertEquals("Soap Note - Anna", list.getJSONObject(1).getString("title"));
        assertEquals(app.getString(R.string.desktop_sync_status_report_list_loaded, 2),
                manager.getStatusFlow().getValue().getMessage());
    }

    @Test
    public void reconnectsFromTheSavedPairingAfterARestart() throws Exception {
        // The pairing saved by this manager has to survive this disconnect, or the restarted
        // manager would have nothing to reconnect from.
        pairedManager().disconnect(true);
        // The desktop comes back on another port; the phone finds it by discovery.
        peer.start();
        peer.answerDiscovery();

        DesktopSyncManager restarted = newManager();
        restarted.reconnectIfPaired();

        assertTrue(peer.awaitPhone(20_000));
        await(restarted, status -> status.getConnected());
        assertEquals("deviceToken", peer.lastLogin);
        assertEquals("ok", peer.request(new JSONObject().put("type", "pollDesktopActions")).getString("status"));
    }

    @Test
    public void refusesADesktopWhoseCertificateIsNotThePinnedOne() throws Exception {
        HeldCertificate other = new HeldCertificate.Builder().commonName("Praxis-PC").build();
        // The link names a pin taken from a different certificate, while the peer still serves
        // DESKTOP_CERT, so the pin check during the handshake fails.
        String link = peer.pairingLink(60_000).replace(peer.pin(), DesktopPeer.pinOf(other.certificate()));
        DesktopSyncManager manager = newManager();

        // The link itself is well formed, so pairFromQrCode succeeds; the refusal only shows up
        // later in the status.
        assertNull(pair(manager, link));

        DesktopSyncStatus status = await(manager, s -> !s.getConnecting());
        assertFalse(status.getConnected());
        assertNull(peer.lastLogin);
        // No login reached the peer and no desktop name was stored.
        assertEquals("", manager.getDesktopName());
    }
}
