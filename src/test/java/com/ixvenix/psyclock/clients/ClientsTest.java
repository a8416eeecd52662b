/*
 * Tests the clients feature in two ways. First through MainActivity's UI: buttons are pressed by
 * label and fields filled by hint, and the visible texts are polled until an expected prefix
 * appears. Second directly against ClientRepository, the ClientsModel rename task and
 * ClientNameValidator on the phone's Room database. Suspend functions are called from Java through
 * await, which blocks on runBlocking, and first takes a flow's first value. Toasts are read from
 * ShadowToast. The database singleton is closed and cleared after each test.
 */
package com.ixvenix.psyclock.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.ixvenix.psyclock.R;
import com.ixvenix.psyclock.imports.ImportTest;
import com.ixvenix.psyclock.imports.PickedFiles;
import com.ixvenix.psyclock.mobile.MainScreenTest;
import com.ixvenix.psyclock.mobile.data.db.MobileDb;
import com.ixvenix.psyclock.mobile.presentation.MainActivity;
import com.ixvenix.psyclock.reportgen.WorkManagerStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import unnamed.AppDependencies;
import unnamed.AttachmentData;
import unnamed.Client;
import unnamed.ClientNameValidator;
import unnamed.ClientRenameTask;
import unnamed.ClientRepository;
import unnamed.ClientsModel;
import unnamed.FilteredTemplates;
import unnamed.ReportCollection;
import unnamed.SessionNote;

/** Clients: the clients page from MainActivity, and the store's rules on the phone's Room database. */
@RunWith(RobolectricTestRunner.class)
public class ClientsTest {
    /**
     * The repository wraps the client DAO of this same database instance, which close() shuts
     * after each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final MobileDb db = MobileDb.Companion.getInstance(app);
    private final ClientRepository clients = new ClientRepository(db.clientDao());

    @After
    public void close() {
        db.close();
        MobileDb.instance = null;
    }

    /**
     * Runs one suspend call inside runBlocking with an empty context, passing the coroutine's
     * continuation to it. The test thread blocks until the call completes and gets its raw result
     * back.
     */
    private static Object await(Function1<kotlin.coroutines.Continuation<Object>, Object> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((kotlin.coroutines.Continuation<Object>) continuation));
    }

    /**
     * Collects only the first value the flow emits and then ends collection, so a flow that never
     * completes still returns.
     */
    private static Object first(Flow<?> flow) throws InterruptedException {
        return await(c -> FlowKt.first(flow, c));
    }

    // createClient's Result reaches Java boxed when the call suspended and bare when it did not (a
    // bare failure is thrown by runBlocking): the new id, or null when refused.
    private Long createClient(String name, String tags) throws InterruptedException {
        // A bare failure surfaces as IllegalArgumentException thrown by runBlocking and is mapped
        // to null here.
        Object result;
        try {
            result = await(c -> clients.createClient(name, tags, null, c));
        } catch (IllegalArgumentException refused) {
            return null;
        }
        // A text starting with "Failure(" is a refusal. Otherwise every non-digit is stripped: a
        // boxed success and a bare 1 both become "1" and give id 1.
        String text = result.toString();
        return text.startsWith("Failure(") ? null : Long.valueOf(text.replaceAll("[^0-9]", ""));
    }

    /**
     * Creates a client with empty tags and unboxes the new id.
     */
    private long create(String name) throws InterruptedException {
        return createClient(name, "");
    }

    /**
     * Executes raw SQL on the same database, used to insert session and report rows that have no
     * repository call here.
     */
    private void sql(String statement, Object... args) {
        db.getOpenHelper().getWritableDatabase().execSQL(statement, args);
    }

    // The clients page from MainActivity: what is on screen once the store's answer arrived.
    private List<String> screenWith(ActivityController<MainActivity> controller, String... expected) throws InterruptedException {
        List<String> texts = null;
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            texts = MainScreenTest.texts(controller.get().findViewById(android.R.id.content), new ArrayList<>());
            // Math.min keeps subList in range when the screen shows fewer texts than expected.
            if (texts.subList(0, Math.min(expected.length, texts.size())).equals(Arrays.asList(expected))) {
                return texts;
            }
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList(expected), texts.subList(0, Math.min(expected.length, texts.size())));
        return texts;
    }

    /**
     * Idles and polls up to 1000 times at 20 ms until the latest toast matches, because toasts may
     * come from work finishing off the main thread.
     */
    private static void toast(String expected) throws InterruptedException {
        for (int i = 0; i < 1000 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search for the first EditText in child order whose hint equals the given text.
     * Returns null when none matches.
     */
    private static EditText field(View view, String hint) {
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sets the text on the field with that hint, then idles the looper so the screen reacts before
     * the next step.
     */
    private static void type(ActivityController<MainActivity> controller, String hint, String text) {
        field(controller.get().findViewById(android.R.id.content), hint).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the button found by its label, then idles the main looper.
     */
    private static void press(ActivityController<MainActivity> controller, String label) {
        MainScreenTest.button(controller.get().findViewById(android.R.id.content), label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * WorkManagerStart.start runs before the activity is built. setup() takes the activity through
     * its start-up lifecycle, and the page counts as open once the empty client list shows.
     */
    private ActivityController<MainActivity> openClientsPage() throws InterruptedException {
        WorkManagerStart.start(app);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).setAction(Intent.ACTION_MAIN)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        press(controller, "Clients");
        screenWith(controller, "All clients", "", "Add client");
        return controller;
    }

    /**
     * Opens the new-client form, types the name, submits, and waits for the list page to return.
     */
    private void addClient(ActivityController<MainActivity> controller, String name) throws InterruptedException {
        press(controller, "Add client");
        screenWith(controller, "New client", "", "", "", "Add client", "Cancel");
        type(controller, "Name", name);
        press(controller, "Add client");
        screenWith(controller, "All clients", "", "Add client");
    }

    @Test
    public void clientsPageCreatesSearchesRenamesMergesAndDeletes() throws Exception {
        ActivityController<MainActivity> controller = openClientsPage();
        // The second press submits an empty form, which shows the refusal message while the form
        // stays open.
        press(controller, "Add client");
        press(controller, "Add client");
        screenWith(controller, "New client", "", "", "", "Klient konnte nicht angelegt werden.", "Add client", "Cancel");
        press(controller, "Cancel");
        addClient(controller, "Anna");
        screenWith(controller, "All clients", "", "Add client", "Anna");
        addClient(controller, "Ben");
        addClient(controller, "Bea");
        // The list is sorted by name, so Bea appears before Ben even though Ben was added first.
        screenWith(controller, "All clients", "", "Add client", "Anna", "Bea", "Ben");

        type(controller, "Search", "be");
        // "be" matches Bea and Ben regardless of case and drops Anna. The search text is echoed as
        // the second text.
        screenWith(controller, "All clients", "be", "Add client", "Bea", "Ben", "Session");
        type(controller, "Search", "");

        press(controller, "Bea");
        screenWith(controller, "Back", "Bea", "Rename", "Merge clients", "Delete", "Sessions", app.getString(R.string.client_no_sessions), "Attachments");
        press(controller, "Rename");
        screenWith(controller, "Rename client", "Bea", "Rename", "Cancel");
        // A blank name is refused with the invalid-name toast.
        type(controller, "Name", " ");
        press(controller, "Rename");
        toast(app.getString(R.string.client_rename_invalid_name));
        // A name that another client has offers the merge with that client.
        type(controller, "Name", "Ben");
        press(controller, "Rename");
        // Clients were created as Anna 1, Ben 2 and Bea 3, so the merge message names Ben's id, 2.
        toast(app.getString(R.string.client_merge_message, 2));
        screenWith(controller, "Rename client", "Ben");
        press(controller, "Cancel");

        // The merge page lists the other clients. Pressing Ben merges Bea into Ben and opens Ben's
        // detail.
        press(controller, "Merge clients");
        screenWith(controller, "Merge clients", "Anna", "Ben", "Cancel");
        press(controller, "Ben");
        screenWith(controller, "Back", "Ben", "Rename");
        press(controller, "Back");
        // After the merge Bea is gone from the list.
        screenWith(controller, "All clients", "", "Add client", "Anna", "Ben", "Session");

        press(controller, "Anna");
        screenWith(controller, "Back", "Anna", "Rename");
        press(controller, "Delete");
        screenWith(controller, "Delete client", app.getString(R.string.client_delete_message), "Delete", "Cancel");
        // The second Delete confirms the dialog, and only Ben remains.
        press(controller, "Delete");
        screenWith(controller, "All clients", "", "Add client", "Ben", "Session");
    }

    @Test
    public void clientDetailNamesAndDeletesAnAttachmentAndOpensASession() throws Exception {
        // On the home page: Anna with two sessions' texts imported with Open document, then Ben, who stays selected.
        Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
        WorkManagerStart.start(app);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).setAction(Intent.ACTION_MAIN)).setup();
        ImportTest.addClient(controller, "Anna");
        // Adding a client selects it, so the selected id read now is Anna's.
        long anna = (Long) controller.get().wearBridge.selectedClientFlow.getValue();
        ImportTest.importDocument(controller, "Second session.txt", "text/plain", "Bis nächste Woche.".getBytes(StandardCharsets.UTF_8), "Bis nächste Woche.");
        ImportTest.importDocument(controller, "First session.txt", "text/plain", "hello".getBytes(StandardCharsets.UTF_8), "hello");
        ImportTest.addClient(controller, "Ben");
        // A 3-byte file in the cache directory becomes the picked attachment.
        File scan = new File(app.getCacheDir(), "scan.png");
        Files.write(scan.toPath(), new byte[]{1, 2, 3});
        press(controller, "Clients");
        screenWith(controller, "All clients", "", "Add client", "Anna");
        press(controller, "Anna");
        screenWith(controller, "Back", "Anna", "Rename", "Merge clients", "Delete", "Sessions", "First session.txt", "Second session.txt", "Attachments", "Add attachment", "Session");

        // The picked file is named, then listed under that name.
        press(controller, "Add attachment");
        ShadowActivity activity = shadowOf(controller.get());
        ShadowActivity.IntentForResult request = activity.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        // The document picker's result is delivered by hand with the file's Uri.
        activity.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(scan)));
        screenWith(controller, "Attachment name", "Attachment for Anna", "scan.png", "Add attachment", "Cancel");
        // The name is typed with spaces around it and listed as "Intake form", so it is trimmed.
        type(controller, "Name", " Intake form ");
        press(controller, "Add attachment");
        screenWith(controller, "Back", "Anna", "Rename", "Merge clients", "Delete", "Sessions", "First session.txt", "Second session.txt", "Attachments", "Add attachment", "Intake form", "Session");
        // Reads the stored attachment straight from the DAO. Its 3 bytes must match the picked
        // file.
        AttachmentData stored = (AttachmentData) ((List<?>) await(c -> db.clientAttachmentDao().forClient(anna, c))).get(0);
        assertEquals(3, stored.getBytes().length);

        // Pressing an attachment opens a confirmation to delete it.
        press(controller, "Intake form");
        screenWith(controller, "Delete attachment", "Intake form", "Delete", "Cancel");
        press(controller, "Delete");
        screenWith(controller, "Back", "Anna", "Rename", "Merge clients", "Delete", "Sessions", "First session.txt", "Second session.txt", "Attachments", "Add attachment", "Session");

        // A pressed session opens as the session detail, its client selected.
        press(controller, "First session.txt");
        screenWith(controller, "Back", "Session details");
        // Opening the session keeps Anna, its client, as the selected client.
        assertEquals(Long.valueOf(anna), controller.get().wearBridge.selectedClientFlow.getValue());

        // Back at the client, the second session opens with its own text and its Move and Delete note.
        press(controller, "Back");
        press(controller, "Second session.txt");
        List<String> second = screenWith(controller, "Back", "Session details", "Edit", "Move", "Delete note");
        // The note text loads after the session detail appears, so the test polls up to 250 more
        // times for it.
        for (int i = 0; i < 250 && !second.contains("Bis nächste Woche."); i++) {
            Thread.sleep(20);
            second = screenWith(controller, "Back", "Session details", "Edit", "Move", "Delete note");
        }
        // On failure the message shows every text on screen.
        assertTrue(second.toString(), second.contains("Bis nächste Woche.") && !second.contains("hello"));
    }

    @Test
    public void createStoresTheTrimmedNameAndRefusesABlankOne() throws Exception {
        // In a fresh database the first id is 1. Name and tags are stored trimmed.
        assertEquals(Long.valueOf(1), createClient("  Anna Weber ", " couple "));
        // A name of only spaces is refused, and createClient returns null.
        assertNull(createClient("   ", ""));
        List<Client> list = (List<Client>) first(clients.observeClients());
        assertEquals(1, list.size());
        assertEquals("Anna Weber couple", list.get(0).name + " " + list.get(0).tags);
    }

    @Test
    public void renameRefusesAnInvalidNameAMissingClientAndADuplicate() throws Exception {
        long anna = create("Anna");
        long ben = create("Ben");
        // The rename task reads the typed name and the loading flag from these two states.
        MutableState<String> name = SnapshotStateKt.mutableStateOf("   ");
        MutableState<Boolean> loading = SnapshotStateKt.mutableStateOf(true);
        ClientsModel model = new ClientsModel(clients);

        // A blank name shows the invalid-name toast and leaves loading true.
        await(c -> new ClientRenameTask(model, ben, app, name, loading).run(c));
        assertEquals(app.getString(R.string.client_rename_invalid_name), ShadowToast.getTextOfLatestToast());
        assertTrue(loading.getValue());

        // A name another client has (in any case) is refused with that client's id for a merge.
        name.setValue(" anna ");
        await(c -> new ClientRenameTask(model, ben, app, name, loading).run(c));
        // The message carries Anna's id, and loading again stays true.
        assertEquals(app.getString(R.string.client_merge_message, anna), ShadowToast.getTextOfLatestToast());
        assertTrue(loading.getValue());

        name.setValue("Carl");
        // Id 99 does not exist, so the task reports a missing client and sets loading false.
        await(c -> new ClientRenameTask(model, 99L, app, name, loading).run(c));
        assertEquals(app.getString(R.string.client_rename_missing_client), ShadowToast.getTextOfLatestToast());
        assertEquals(false, loading.getValue());

        loading.setValue(true);
        // Success shows a third toast and sets loading false. The list, sorted by name, becomes
        // Anna and Carl.
        await(c -> new ClientRenameTask(model, ben, app, name, loading).run(c));
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(false, loading.getValue());
        List<Client> list = (List<Client>) first(clients.observeClients());
        assertEquals("Anna Carl", list.get(0).name + " " + list.get(1).name);
    }

    @Test
    public void renameThroughTheValidatorKeepsTheSelectionOnlyOnSuccess() throws Exception {
        long anna = create("Anna");
        long ben = create("Ben");
        // Started before AppDependencies is built from the application.
        WorkManagerStart.start(app);
        AppDependencies deps = new AppDependencies(app);
        MutableState<String> input = SnapshotStateKt.mutableStateOf("  ");
        MutableState<Long> selected = SnapshotStateKt.mutableStateOf(ben);
        MutableState<String> selectedName = SnapshotStateKt.mutableStateOf("Ben");
        MutableState<Long> renamedId = SnapshotStateKt.mutableStateOf(null);
        MutableState<String> renamedName = SnapshotStateKt.mutableStateOf("");
        // Each call builds a validator for one client id, all sharing the same input, selection
        // and renamed states.
        Function1<Long, ClientNameValidator> validator = id ->
                new ClientNameValidator(clients, id, deps, input, selected, selectedName, renamedId, renamedName);

        // A blank name shows a toast and keeps Ben selected.
        await(c -> validator.invoke(ben).execute(c));
        assertEquals(app.getString(R.string.client_rename_invalid_name), ShadowToast.getTextOfLatestToast());
        assertEquals(Long.valueOf(ben), selected.getValue());

        // A duplicate (in any case) clears the selection without a toast.
        input.setValue(" ANNA ");
        await(c -> validator.invoke(ben).execute(c));
        // The toast count stays at 1, and the selected id and name are cleared.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(selected.getValue());
        assertEquals("", selectedName.getValue());

        selected.setValue(ben);
        input.setValue("Carl");
        // For missing id 99 a toast is shown, the selection is cleared, and renamedId stays null.
        await(c -> validator.invoke(99L).execute(c));
        assertEquals(app.getString(R.string.client_rename_missing_client), ShadowToast.getTextOfLatestToast());
        assertNull(selected.getValue());
        assertNull(renamedId.getValue());

        // The successful rename shows a second toast and records Ben's id with the new name.
        await(c -> validator.invoke(ben).execute(c));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(ben + " Carl", renamedId.getValue() + " " + renamedName.getValue());
        List<Client> list = (List<Client>) first(clients.observeClients());
        assertEquals("Anna Carl", list.get(0).name + " " + list.get(1).name);
        // Anna keeps her id and sorts before Carl.
        assertEquals(anna, list.get(0).id);
    }

    @Test
    public void mergeMovesSessionsAndReportsToTheTargetAndTheSourceIsDeleted() throws Exception {
        long anna = create("Anna");
        long ben = create("Ben");
        // Anna gets a session at time 10. Ben gets a session at time 20 and one report.
        sql("INSERT INTO session_notes (clientId, title, body, createdAtUtcMs) VALUES (?, 'First', 'hello', 10)", anna);
        sql("INSERT INTO session_notes (clientId, title, body, createdAtUtcMs) VALUES (?, 'Second', 'again', 20)", ben);
        sql("INSERT INTO report_runs (clientId, type, title, content, sourceSessionCount, createdAtUtcMs) VALUES (?, 'soap', 'Report', 'text', 1, 30)", ben);

        // As the merge action runs it: merge into the target, then delete the emptied source.
        await(c -> clients.mergeClients(anna, ben, 5000L, c));
        await(c -> clients.deleteClient(ben, c));

        List<Client> list = (List<Client>) first(clients.observeClients());
        assertEquals(1, list.size());
        Client merged = list.get(0);
        // Anna now counts both sessions and has Ben's report.
        assertEquals("Anna 2 true", merged.name + " " + merged.sessionCount + " " + merged.hasReports);
        ReportCollection detail = (ReportCollection) first(clients.clientDetail(anna));
        assertEquals(5000L, detail.client.updatedAtUtcMs);
        // The first listed session is "Second", created at 20 and moved over from Ben.
        assertEquals("Second", ((SessionNote) detail.sessions.get(0)).getTitle());
    }

    @Test
    public void deleteRemovesTheClientWithItsSessions() throws Exception {
        long anna = create("Anna");
        sql("INSERT INTO session_notes (clientId, title, body, createdAtUtcMs) VALUES (?, 'First', 'hello', 10)", anna);

        await(c -> clients.deleteClient(anna, c));

        ReportCollection detail = (ReportCollection) first(clients.clientDetail(anna));
        // For a deleted client the detail has no client and no sessions.
        assertNull(detail.client);
        assertEquals(0, detail.sessions.size());
        assertEquals(0, ((List<?>) first(clients.observeClients())).size());
    }

    @Test
    public void searchFindsClientsByPartOfTheNameInAnyCase() throws Exception {
        create("Anna Weber");
        create("Ben Maier");
        create("Carla Neumann");

        // The query flow emits one search text. The result keeps the text as given, spaces
        // included.
        FilteredTemplates found = (FilteredTemplates) first(clients.searchClients(FlowKt.flowOf(" ANN ")));

        assertEquals(" ANN ", found.query);
        // " ANN " matches Anna Weber and Carla Neumann but not Ben Maier. The match ignores case
        // and the surrounding spaces, and results come sorted by name.
        assertEquals(2, found.clients.size());
        assertEquals("Anna Weber", ((Client) found.clients.get(0)).name);
        assertEquals("Carla Neumann", ((Client) found.clients.get(1)).name);
    }
}
