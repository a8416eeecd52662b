/*
 * The session import dialog's pick action (CaseDispatchAction case 7), mode 0: the URI picked last
 * is cleared and the system document picker opens on the launcher whose result the screen handles.
 */
package unnamed;

import android.content.Context;

public final class ImportCallback implements ym1 {
    public final Context context;
    public final ImportJob launcher;
    public final ju2 pickedUri;
    public final int mode;

    public ImportCallback(Context context, ImportJob launcher, ju2 pickedUri, int mode) {
        this.context = context;
        this.launcher = launcher;
        this.pickedUri = pickedUri;
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        pickedUri.setValue(null);
        launcher.launch(new String[]{"*/*"});
        return Unit.INSTANCE;
    }
}
