/*
 * The home page's watch card: the watch's status line, an info button (the info dialog), while a
 * watch stream is live or pending the button that stops it, and while the watch keeps recordings the
 * phone has not received, a button that opens the watch import dialog: its text and cards
 * (ImportDialogContent, importing from the connected watch through ImportCallbacks) and its close
 * button, labelled by ImportPromptContent case 0.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.Node;

import com.ixvenix.psyclock.R;

/**
 * Compose content for the watch card: invoke emits the title and status texts and the buttons,
 * then hands over to importDialog, which adds the import button and its dialog.
 */
public final class DetailsCardContent implements ComposableFunction {
    public final boolean watchActive;
    public final ju2 watchState;
    public final ju2 streamRequested;
    public final Context context;
    /**
     * Cast to bt0 when the stop button hands it to SessionUiUtils.stopWatchStreaming, together
     * with both ju2 states and the snackbar gate.
     */
    public final StateProvider scope;
    public final ju2 infoDialogShown;
    /**
     * A string resource id, resolved anew on each composition.
     */
    public final int statusTextRes;
    public final RequestGate snackbar;

    public DetailsCardContent(boolean watchActive, ju2 watchState, ju2 streamRequested, Context context, StateProvider scope, ju2 infoDialogShown, int statusTextRes, RequestGate snackbar) {
        this.watchActive = watchActive;
        this.watchState = watchState;
        this.streamRequested = streamRequested;
        this.context = context;
        this.scope = scope;
        this.infoDialogShown = infoDialogShown;
        this.statusTextRes = statusTextRes;
        this.snackbar = snackbar;
    }

    @Override
    public Object invoke(Object columnScope, Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        composer.emitText(StringResources.stringResource(R.string.session_watch_title, composer));
        composer.emitText(StringResources.stringResource(statusTextRes, composer));
        Action info = () -> {
            infoDialogShown.setValue(true);
            return kotlin.Unit.INSTANCE;
        };
        button(composer, info, R.string.session_watch_info);
        // The stop button exists only while watchActive is true; otherwise the card shows the
        // title, the status and the info button alone.
        if (watchActive) {
            Action stop = () -> {
                SessionUiUtils.INSTANCE.stopWatchStreaming(context, (bt0) scope, watchState, streamRequested, snackbar);
                return kotlin.Unit.INSTANCE;
            };
            button(composer, stop, R.string.session_watch_stop_streaming);
        }
        importDialog(composer);
        return kotlin.Unit.INSTANCE;
    }

    private void importDialog(Composer composer) {
        // Collected as state, so a change in the watch's kept sessions recomposes the card and
        // shows or hides the import button.
        List<String> pending = ((WatchOfflineSessionStore.State) StateFactory.collectAsState(WatchOfflineSessionStore.getState(),
                WatchOfflineSessionStore.getState().getValue(), null, composer, 0, 0).getValue()).getSessions();
        // These remember calls take slots in call order, so they stay unconditional and ahead of
        // the branches below; moving one inside an if would hand the later calls the wrong slots.
        MutableState shown = (MutableState) remember(composer, () -> StateFactory.mutableStateOf(false));
        MutableState watchNode = (MutableState) remember(composer, () -> StateFactory.mutableStateOf(null));
        MutableState importing = (MutableState) remember(composer, () -> StateFactory.mutableStateOf(false));
        ProgressCounter total = (ProgressCounter) remember(composer, () -> new ProgressCounter(0));
        ProgressCounter current = (ProgressCounter) remember(composer, () -> new ProgressCounter(0));
        MutableState message = (MutableState) remember(composer, () -> StateFactory.mutableStateOf(null));
        // With no kept session there is no import button, but a dialog already shown stays open
        // until closed, and then its list is empty.
        if (!pending.isEmpty()) {
            Action open = () -> {
                shown.setValue(true);
                // The watch's node id is asked of the Data Layer off the main thread.
                kotlin.jvm.functions.Function2 findWatch = (scope, continuation) -> {
                    try {
                        // Tasks.await blocks, hence the IO launch; with two connected nodes the
                        // first one's id is taken, and with none the id is null.
                        List<Node> nodes = Tasks.await(Wearables.nodeClient(context).getConnectedNodes());
                        watchNode.setValue(nodes.isEmpty() ? null : nodes.get(0).getId());
                    } catch (Exception e) {
                        watchNode.setValue(null);
                    }
                    return kotlin.Unit.INSTANCE;
                };
                // The dialog shows at once, before this lookup ends; when the lookup sets
                // watchNode, the dialog recomposes with the found id.
                CoroutineLauncher.launch(EmptyContent.createScope(DefaultDispatchers.IO), null, null, findWatch, 3);
                return kotlin.Unit.INSTANCE;
            };
            composer.emitButton(open, true, () -> composer.emitText(StringResources.stringResource(R.string.watch_import_prompt_title, composer)));
        }
        if (!(Boolean) shown.getValue()) {
            return;
        }
        String nodeId = (String) watchNode.getValue();
        List<ImportEntry> entries = new ArrayList<>();
        for (String key : pending) {
            entries.add(new ImportEntry(key));
        }
        // Until a node id is known, ImportCallbacks gets an empty string; its last callback does
        // nothing.
        ImportCallbacks callbacks = new ImportCallbacks(context, nodeId == null ? "" : nodeId, importing, total, current, message,
                keys -> kotlin.Unit.INSTANCE);
        // Closing only hides the dialog; the remembered import progress and message keep their
        // values for the next opening.
        Action close = () -> {
            shown.setValue(false);
            return kotlin.Unit.INSTANCE;
        };
        kotlin.jvm.functions.Function2 title = (c, changed) -> {
            composer.emitText(StringResources.stringResource(R.string.watch_import_assignment_dialog_title, composer));
            return kotlin.Unit.INSTANCE;
        };
        kotlin.jvm.functions.Function2 dismiss = (c, changed) -> {
            composer.emitButton(close, true, () -> new ImportPromptContent(importing, 0).a(mv3.INSTANCE, composer, 0));
            return kotlin.Unit.INSTANCE;
        };
        // The three inline mutableStateOf values are not remembered, so each composition starts
        // them again at false or null.
        ImportDialogContent text = new ImportDialogContent(entries, importing, total, current, StateFactory.mutableStateOf(false), message,
                Collections.emptyList(), callbacks, false, StateFactory.mutableStateOf(null), StateFactory.mutableStateOf(null));
        // close goes in as the dialog's first argument and also runs from the close button built
        // in dismiss, whose label comes from ImportPromptContent.
        Dialogs.alertDialog(close, null, null, dismiss, title, text, null, 0L, 0L, 0L, 0L, null, composer, 0, 0);
    }

    /**
     * Returns the slot's stored value, or on the first composition, when the slot holds the empty
     * marker, builds the value once and stores it.
     */
    private static Object remember(Composer composer, java.util.function.Supplier<Object> initial) {
        Object slot = composer.rememberedValue();
        if (slot == ComposerConstants.empty) {
            slot = initial.get();
            composer.updateRememberedValue(slot);
        }
        return slot;
    }

    private static void button(Composer composer, Action onClick, int text) {
        composer.emitButton(onClick, true, () -> composer.emitText(StringResources.stringResource(text, composer)));
    }
}
