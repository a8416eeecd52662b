package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.ixvenix.psyclock.mobile.data.db.MobileDb;
import com.ixvenix.psyclock.mobile.presentation.MainActivity;
import com.ixvenix.psyclock.reportgen.WorkManagerStart;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** P12: a session note sent to the paired PC reaches it with the desktop's next job pull; disconnect ends the pairing. */
@RunWith(RobolectricTestRunner.class)
public class DesktopSessionTransferTest extends DesktopSyncTestBase {

    @Test
    public void sendsAStoredSessionToThePairedPcAndDisconnects() throws Exception {
        WorkManagerStart.start(app);
        AppDependencies deps = Robolectric.buildActivity(MainActivity.class).setup().get().wearBridge;
        managers.add(deps.reportRepository);
        MobileDb db = MobileDb.Companion.getInstance(app);
        long clientId = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> db.clientDao().insert("Anna", "", "", 1L, 1L, c));
        long noteId = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> db.sessionNoteDao().insert(clientId, "Erstgespräch", "Wir sprachen über den Schlaf.", 5L, c));

        unnamed.MutableState status = StateFactory.mutableStateOf(null);
        new QrCodeHandler(deps, StateFactory.mutableStateOf(true), status, 2).invoke(peer.pairingLink(60_000));
        assertEquals("TLS-Kopplung gestartet...", status.getValue());
        peer.awaitPhone(20_000);
        await(deps.reportRepository, s -> s.getConnected());

        MutableState<String> loading = SnapshotStateKt.mutableStateOf("");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new SessionTransferJob().sendSessionsToPc(
                deps, List.of(noteId), clientId, "Anna", new ArrayList<>(List.of("soap_de")), loading, c));
        assertEquals("✓ 1 Sitzung(en) für Anna in Übertragung an den PC...", loading.getValue());

        JSONObject job = peer.request(new JSONObject().put("type", "pullGenerationJobs")).getJSONArray("jobs").getJSONObject(0);
        assertEquals("Anna", job.getString("clientName"));
        JSONObject session = job.getJSONArray("sourceSessions").getJSONObject(0);
        assertEquals("Erstgespräch", session.getString("title"));
        assertEquals("Wir sprachen über den Schlaf.", session.getString("transcript"));
        assertEquals("soap_de", job.getJSONArray("categories").getJSONObject(0).getString("typeKey"));

        new SetFlagAction(deps, 1).invoke();
        assertNull(deps.reportRepository.getStatusFlow().getValue());
    }
}
