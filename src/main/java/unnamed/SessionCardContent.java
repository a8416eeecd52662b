/*
 * The home page's card of scanned pages: how many there are, a button that saves them as a session
 * of the selected client (DraftActionFunction's captured scans; not while other jobs are pending),
 * one that takes another photo and one that discards them.
 */
package unnamed;

import android.content.Context;

import com.ixvenix.psyclock.R;

/**
 * Composed inside a column, this card shows how many scanned pages the document list holds, then
 * three buttons in a fixed order: save, take photo and delete. The constructor only stores the
 * captured values, and each invoke reads them again, so the save button's enabled state follows
 * selectedClientId and hasPendingJobs as they are at that composition. Saving goes to a new
 * DraftActionFunction built from the same captures. Taking a photo and deleting act directly on
 * camera and photoUri, and on the shared document list.
 */
public final class SessionCardContent implements ComposableFunction {
    public final DocumentList documents;
    public final StateProvider scope;
    public final Client client;
    public final Context context;
    public final ju2 durationState;
    public final AppDependencies deps;
    public final ju2 importState;
    public final ju2 importResult;
    public final ju2 importSummary;
    public final ju2 permissionState;
    public final ImportJob notificationLauncher;
    public final ju2 photoUri;
    public final ImportJob camera;
    public final RequestGate snackbar;
    public final ju2 completionState;
    public final ju2 selectedClientId;
    public final boolean hasPendingJobs;

    public SessionCardContent(DocumentList documents, StateProvider scope, Client client, Context context, ju2 durationState, AppDependencies deps, ju2 importState, ju2 importResult, ju2 importSummary, ju2 permissionState, ImportJob notificationLauncher, ju2 photoUri, ImportJob camera, RequestGate snackbar, ju2 completionState, ju2 selectedClientId, boolean hasPendingJobs) {
        this.documents = documents;
        this.scope = scope;
        this.client = client;
        this.context = context;
        this.durationState = durationState;
        this.deps = deps;
        this.importState = importState;
        this.importResult = importResult;
        this.importSummary = importSummary;
        this.permissionState = permissionState;
        this.notificationLauncher = notificationLauncher;
        this.photoUri = photoUri;
        this.camera = camera;
        this.snackbar = snackbar;
        this.completionState = completionState;
        this.selectedClientId = selectedClientId;
        this.hasPendingJobs = hasPendingJobs;
    }

    @Override
    public Object invoke(Object columnScope, Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // The page count is formatted into the title resource, so an empty list shows 0 rather
        // than hiding the card.
        composer.emitText(composer.context.getString(R.string.session_documents_title, documents.size()));
        // A new DraftActionFunction is built on every composition, and the ju2 states are cast to
        // MutableState here, so a state of another kind fails with a ClassCastException.
        DraftActionFunction save = new DraftActionFunction(documents, scope, client, context, durationState, deps, snackbar,
                (MutableState) importState, (MutableState) importResult, (MutableState) importSummary, notificationLauncher,
                (MutableState) permissionState, (MutableState) completionState);
        // Enabled only when a client is selected and no job is pending; a selected client with
        // hasPendingJobs true still leaves the button disabled.
        composer.emitButton(save, selectedClientId.getValue() != null && !hasPendingJobs,
                () -> composer.emitText(StringResources.stringResource(R.string.session_documents_import, composer)));
        Action photo = () -> {
            // camera is cast to oj2 for takeOcrPhoto, and photoUri is passed along with it.
            SessionUiUtils.INSTANCE.takeOcrPhoto(context, (oj2) camera, photoUri);
            return kotlin.Unit.INSTANCE;
        };
        composer.emitButton(photo, true, () -> composer.emitText(StringResources.stringResource(R.string.ocr_take_photo, composer)));
        Action discard = () -> {
            // This clears the same list the save action captured, so a later save sees only pages
            // added after this.
            documents.clear();
            return kotlin.Unit.INSTANCE;
        };
        composer.emitButton(discard, true, () -> composer.emitText(StringResources.stringResource(R.string.common_delete, composer)));
        return kotlin.Unit.INSTANCE;
    }
}
