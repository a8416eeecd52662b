/*
 * Sets up each desktop sync test. Before each test the loopback host is set, two reports are
 * seeded and the TLS peer starts; after it every manager built is disconnected, the peer is closed
 * and the host is cleared. newManager builds DesktopSyncManager with in-memory collaborators
 * backed by this class's lists, so tests change its data by editing those lists. pair, await and
 * pairedManager wrap the steps of pairing and waiting for a status.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared set-up for the desktop sync tests: the phone's data (two clients with a report each), a
 * desktop stand-in on loopback with a certificate made here, and the manager as the app builds it.
 */
abstract class DesktopSyncTestBase {
    /**
     * A private RFC1918 address, so links naming it pass the local-address rule that refuses
     * public hosts.
     */
    static final String LAN_HOST = "192.168.77.20";
    /**
     * One certificate for the whole class; the peer serves it and its pin goes into the pairing
     * links.
     */
    static final HeldCertificate DESKTOP_CERT = new HeldCertificate.Builder().commonName("Praxis-PC").build();

    Application app;
    DesktopPeer peer;
    /**
     * Every manager built, including one taken from the activity, so stop() can disconnect each of
     * them.
     */
    final List<DesktopSyncManager> managers = new ArrayList<>();
    /**
     * Shared with the manager's store and read from its threads, hence the synchronized blocks
     * around it.
     */
    final List<ReportRecord> reports = new ArrayList<>();
    final List<AttachmentData> attachments = new ArrayList<>();

    @Before
    public void startDesktop() throws Exception {
        DesktopLan.loopbackHost = "127.0.0.1";
        app = RuntimeEnvironment.getApplication();
        // Ids 10 and 11 map to clients 1 and 2 (id minus 9); the second report has an empty title
        // and raw content that is not JSON.
        reports.add(new ReportRecord(10L, "soap_note_de", "Sitzung", "{\"report\":\"S: gut\"}", 1_000L));
        reports.add(new ReportRecord(11L, "dap_de", "", "D: ruhig", 2_000L));
        HandshakeCertificates tls = new HandshakeCertificates.Builder().heldCertificate(DESKTOP_CERT).build();
        peer = new DesktopPeer(tls.sslContext(), DESKTOP_CERT.certificate(), "Praxis-PC", LAN_HOST);
        peer.start();
    }

    @After
    public void stop() throws Exception {
        for (DesktopSyncManager manager : managers) manager.disconnect(true);
        peer.close();
        // Cleared so later tests do not inherit the loopback setting.
        DesktopLan.loopbackHost = null;
    }

    DesktopSyncManager newManager() {
        SessionRepository clients = () -> FlowKt.flowOf(List.of(new ClientRecord(1L, "Anna"), new ClientRecord(2L, "Ben")));
        ReportStore store = new ReportStore() {
            @Override
            public Flow<List<ReportRecord>> reportsForClient(long clientId) {
                List<ReportRecord> own = new ArrayList<>();
                synchronized (reports) {
                    for (ReportRecord report : reports) {
                        // The owning client is derived as report id minus 9.
                        if (report.id - 9 == clientId) own.add(report);
                    }
                }
                // A snapshot taken at call time; later changes to reports are not emitted.
                return FlowKt.flowOf(own);
            }

            @Override
            public Object delete(long id, Continuation<? super kotlin.Unit> continuation) {
                synchronized (reports) {
                    reports.removeIf(report -> report.id == id);
                }
                return kotlin.Unit.INSTANCE;
            }

            @Override
            public Object save(long clientId, String type, String title, String rawContent, int count, long createdAt,
                               Continuation<? super Long> continuation) {
                // Saving is never expected in these tests, so a call fails loudly.
                throw new UnsupportedOperationException();
            }
        };
        // The same attachment list for any client id.
        ClientAttachmentStore attachmentStore = (clientId, continuation) -> attachments;
        SessionNoteStore notes = new SessionNoteStore() {
            @Override
            public Object find(long id, Continuation<? super SessionNote> continuation) {
                // No session notes exist.
                return null;
            }

            @Override
            public Object update(long id, String title, String body, Continuation<? super kotlin.Unit> continuation) {
                return kotlin.Unit.INSTANCE;
            }
        };
        DesktopSyncManager manager = new DesktopSyncManager(app, clients, store, attachmentStore, notes);
        managers.add(manager);
        return manager;
    }

    /** pairFromQrCode (its Result return gives it a mangled name): the failure, or null. */
    static Throwable pair(DesktopSyncManager manager, String link) throws Exception {
        for (Method method : DesktopSyncManager.class.getMethods()) {
            if (method.getName().startsWith("pairFromQrCode")) {
                Object result = method.invoke(manager, link);
                return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
            }
        }
        throw new AssertionError("no pairFromQrCode");
    }

    /**
     * Polls the status every 20 ms for up to 20 seconds and skips a null status; the return after
     * fail() is never reached.
     */
    static DesktopSyncStatus await(DesktopSyncManager manager, Predicate<DesktopSyncStatus> done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            DesktopSyncStatus status = manager.getStatusFlow().getValue();
            if (status != null && done.test(status)) return status;
            Thread.sleep(20);
        }
        fail("status stayed " + manager.getStatusFlow().getValue());
        return null;
    }

    DesktopSyncManager pairedManager() throws Exception {
        DesktopSyncManager manager = newManager();
        // A fresh link valid for one minute; the peer must then see the phone and the status must
        // turn connected.
        assertTrue(pair(manager, peer.pairingLink(60_000)) == null);
        assertTrue(peer.awaitPhone(20_000));
        await(manager, status -> status.getConnected());
        return manager;
    }
}
