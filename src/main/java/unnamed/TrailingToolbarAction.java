/*
 * The home page's camera button: after the confirmation (when it is on), takes a photo for text
 * recognition into the pending photo's file.
 */
package unnamed;

import android.content.Context;

public final class TrailingToolbarAction implements Action {
    public final Context context;
    public final ImportJob camera;
    public final ju2 photoUri;
    public final ju2 confirmEnabled;
    public final ju2 skipUntil;
    public final ju2 pendingAction;
    public final ju2 confirmDialogShown;

    public TrailingToolbarAction(Context context, ImportJob camera, ju2 photoUri, ju2 confirmEnabled, ju2 skipUntil, ju2 pendingAction, ju2 confirmDialogShown) {
        this.context = context;
        this.camera = camera;
        this.photoUri = photoUri;
        this.confirmEnabled = confirmEnabled;
        this.skipUntil = skipUntil;
        this.pendingAction = pendingAction;
        this.confirmDialogShown = confirmDialogShown;
    }

    @Override
    public Object invoke() {
        // The photo step is wrapped instead of run at once, so that runWithConfirmation can hold
        // it back until the confirmation is given or run it directly when confirmation is off.
        ym1 takePhoto = () -> {
            // The photo goes to the file that photoUri holds; camera is cast to the type
            // takeOcrPhoto expects.
            SessionUiUtils.INSTANCE.takeOcrPhoto(context, (oj2) camera, photoUri);
            return kotlin.Unit.INSTANCE;
        };
        // The four states go to the helper as they stand, and it decides from them whether
        // takePhoto runs now or after the dialog.
        SessionUiUtils.INSTANCE.runWithConfirmation(confirmEnabled, skipUntil, pendingAction, confirmDialogShown, takePhoto);
        return kotlin.Unit.INSTANCE;
    }
}
