/*
 * The home page's record button, behind the confirmation (when it is on). While the phone records
 * it finishes the recording: the transcript is filed as a session of the selected client and the
 * saved message (or the empty one) shows. Otherwise it needs a selected client, then asks for the
 * microphone (the launcher, when it is not granted yet); the recording starts once both requested
 * and granted are set.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.ixvenix.psyclock.R;

/**
 * A click handler built with the screen's state holders captured as fields; invoke wraps the
 * start-or-stop decision in a lambda and hands it to the confirmation helper, and stopping
 * launches a coroutine.
 */
public final class BottomButtonAction implements Action {
    public final ImportJob micPermissionLauncher;
    public final boolean recordingActive;
    public final ju2 recorderActive;
    public final ju2 micPermissionRequested;
    public final ju2 micPermissionGranted;
    public final StateProvider scope;
    public final ju2 phoneRecording;
    public final Context context;
    public final Client client;
    public final RequestGate snackbar;
    public final ju2 recordingJob;
    public final ju2 autoTranscribe;
    public final ju2 languageTag;
    public final ju2 transcript;
    public final CaptureTimes startedAt;
    public final ProgressCounter sessionMinutes;
    public final AppDependencies deps;
    public final ju2 importState;
    public final ju2 importResult;
    public final ju2 importSummary;
    public final ju2 completionState;
    public final ju2 watchState;
    public final ju2 streamRequested;
    public final ju2 durationState;
    public final ju2 confirmEnabled;
    public final ju2 skipUntil;
    public final ju2 pendingAction;
    public final ju2 confirmDialogShown;

    /**
     * Stores every argument as given; the holders are read and written through getValue and
     * setValue, so changes made here reach whoever else holds the same objects.
     */
    public BottomButtonAction(ImportJob micPermissionLauncher, boolean recordingActive, ju2 recorderActive, ju2 micPermissionRequested, ju2 micPermissionGranted, StateProvider scope, ju2 phoneRecording, Context context, Client client, RequestGate snackbar, ju2 recordingJob, ju2 autoTranscribe, ju2 languageTag, ju2 transcript, CaptureTimes startedAt, ProgressCounter sessionMinutes, AppDependencies deps, ju2 importState, ju2 importResult, ju2 importSummary, ju2 completionState, ju2 watchState, ju2 streamRequested, ju2 durationState, ju2 confirmEnabled, ju2 skipUntil, ju2 pendingAction, ju2 confirmDialogShown) {
        this.micPermissionLauncher = micPermissionLauncher;
        this.recordingActive = recordingActive;
        this.recorderActive = recorderActive;
        this.micPermissionRequested = micPermissionRequested;
        this.micPermissionGranted = micPermissionGranted;
        this.scope = scope;
        this.phoneRecording = phoneRecording;
        this.context = context;
        this.client = client;
        this.snackbar = snackbar;
        this.recordingJob = recordingJob;
        this.autoTranscribe = autoTranscribe;
        this.languageTag = languageTag;
        this.transcript = transcript;
        this.startedAt = startedAt;
        this.sessionMinutes = sessionMinutes;
        this.deps = deps;
        this.importState = importState;
        this.importResult = importResult;
        this.importSummary = importSummary;
        this.completionState = completionState;
        this.watchState = watchState;
        this.streamRequested = streamRequested;
        this.durationState = durationState;
        this.confirmEnabled = confirmEnabled;
        this.skipUntil = skipUntil;
        this.pendingAction = pendingAction;
        this.confirmDialogShown = confirmDialogShown;
    }

    @Override
    public Object invoke() {
        // The lambda reads phoneRecording and the permission only when it runs, so if the
        // confirmation delays it, the branch follows the state at that moment rather than at the
        // click.
        ym1 toggle = () -> {
            // Checked before the client, so a running recording is finished even when no client is
            // selected; finish then passes that null client on.
            if ((Boolean) phoneRecording.getValue()) {
                finish();
            } else if (client == null) {
                SecurePreferencesOpener.show(context, R.string.session_client_required, context, 1);
            } else {
                // The permission is checked on each start attempt, so a grant withdrawn since the
                // last recording is noticed.
                boolean granted = context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
                // granted is written before requested; when the permission is already held, both
                // are true after this click and the recording can start without the launcher,
                // otherwise granted stays false and the system request is launched.
                micPermissionGranted.setValue(granted);
                micPermissionRequested.setValue(true);
                if (!granted) {
                    micPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
                }
            }
            return kotlin.Unit.INSTANCE;
        };
        // The confirmation helper receives its enabled flag, the skip-until value, the pending
        // action holder and the dialog flag along with toggle; invoke returns Unit whether toggle
        // ran now or not.
        SessionUiUtils.INSTANCE.runWithConfirmation(confirmEnabled, skipUntil, pendingAction, confirmDialogShown, toggle);
        return kotlin.Unit.INSTANCE;
    }

    // The audio is kept (discardAudio false), so the two holders finishRecording reads only to
    // discard it are not read.
    private void finish() {
        // The block ignores its coroutine scope argument and passes only the continuation, so
        // finishRecording suspends inside the launched coroutine.
        kotlin.jvm.functions.Function2 block = (coroutineScope, continuation) -> SessionUiUtils.INSTANCE.finishRecording(
                context, client, snackbar, phoneRecording, recordingJob, durationState, completionState, transcript,
                (z93) startedAt, (y93) sessionMinutes, deps, true, false, true, true, (kotlin.coroutines.Continuation) continuation);
        // Launched in the screen's scope so the suspending finish runs outside the click; invoke
        // returns before the transcript is filed and the message shows.
        CoroutineLauncher.launch(scope, null, null, block, 3);
    }
}
