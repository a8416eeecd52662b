/*
 * Drives MainActivity through Robolectric from the home page to the settings page. It adds a
 * client and imports a text document for her, then shows that a bare code is refused as an invalid
 * QR link. It pairs with the peer's link, runs the connection test and sends the stored session,
 * checks that the job the peer pulls carries the document's title and text, and disconnects.
 * Network work happens off the main thread, so results are found by polling the screen texts.
 */
package unnamed;

import static com.ixvenix.psyclock.mobile.MainScreenTest.button;
import static com.ixvenix.psyclock.mobile.MainScreenTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixvenix.psyclock.imports.ImportTest;
import com.ixvenix.psyclock.imports.PickedFiles;
import com.ixvenix.psyclock.mobile.presentation.MainActivity;
import com.ixvenix.psyclock.reportgen.WorkManagerStart;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Desktop sync from the settings page: pairing by code with the desktop on loopback, the connection test, sending a session, disconnecting. */
@RunWith(RobolectricTestRunner.class)
public class DesktopSyncScreenTest extends DesktopSyncTestBase {
    private ActivityController<MainActivity> controller;

    /**
     * Idles the main looper first so posted UI updates are applied before the views are read.
     */
    private View content() {
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get().findViewById(android.R.id.content);
    }

    private List<String> screen() {
        return texts(content(), new ArrayList<>());
    }

    /**
     * Re-reads the screen every 20 ms for up to 20 seconds, then fails listing what was shown.
     */
    private void awaitText(String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            if (screen().contains(text)) return;
            Thread.sleep(20);
        }
        fail(text + " not in " + screen());
    }

    /**
     * Depth-first search that returns the first EditText, or null; pairWith assumes the pairing
     * field is the first one on screen.
     */
    private static EditText field(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The action label chooses how the typed text is used: taken over as a QR link, or paired
     * directly.
     */
    private void pairWith(String code, String action) {
        button(content(), "Connect").performClick();
        field(content()).setText(code);
        button(content(), action).performClick();
    }

    @Test
    public void pairsByCodeSendsAStoredSessionToThePcAndDisconnects() throws Exception {
        WorkManagerStart.start(app);
        AppLock.lockRequested.setValue(false);
        // Registers the PickedFiles provider under its authority so the document import can read
        // the picked file.
        Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).setAction(Intent.ACTION_MAIN)).setup();
        // The activity's own DesktopSyncManager goes into managers so that the base class's @After
        // disconnects it as well.
        managers.add(controller.get().wearBridge.reportRepository);
        // On the home page: client Anna, her session's text imported with Open document.
        ImportTest.addClient(controller, "Anna");
        ImportTest.importDocument(controller, "Erstgespräch.txt", "text/plain",
                "Wir sprachen über den Schlaf.".getBytes(StandardCharsets.UTF_8), "Wir sprachen über den Schlaf.");
        MainScreenContent.OPEN_SETTINGS.invoke();
        assertTrue(screen().contains("Aktuell nicht mit dem PC verbunden"));

        // A bare digit code is not a pairing link, so the invalid-QR error appears.
        pairWith("1234-5678", "Als QR-Link übernehmen");
        assertTrue(screen().contains(app.getString(com.ixvenix.psyclock.R.string.desktop_sync_error_invalid_qr)));

        pairWith(peer.pairingLink(60_000), "Koppeln");
        awaitText("Verbunden mit PC (Praxis-PC)");
        button(content(), "Verbindung testen").performClick();
        assertTrue(screen().contains(app.getString(com.ixvenix.psyclock.R.string.desktop_sync_status_connected_ready)));

        button(content(), "Sitzungen an den PC senden").performClick();
        // Sending completes off the main thread, so the confirmation is polled for.
        awaitText("✓ 1 Sitzung(en) für Anna in Übertragung an den PC...");
        JSONObject job = peer.request(new JSONObject().put("type", "pullGenerationJobs")).getJSONArray("jobs").getJSONObject(0);
        // The first job's first source session should be the imported document.
        JSONObject session = job.getJSONArray("sourceSessions").getJSONObject(0);
        assertEquals("Erstgespräch.txt", session.getString("title"));
        assertTrue(session.getString("transcript"), session.getString("transcript").contains("Wir sprachen über den Schlaf."));

        button(content(), "Disconnect").performClick();
        awaitText("Aktuell nicht mit dem PC verbunden");
    }
}
