/*
 * The import progress dialog's close button: it hides the dialog, and once the import has
 * finished it also clears the error it showed. While the import runs it is disabled.
 */
package unnamed;

import com.ixvenix.psyclock.R;

public final class DialogConfirmButton implements Function2 {
    public final ju2 importing;
    public final ju2 finished;
    public final ju2 visible;
    public final ju2 errorMessage;
    public final int kind;

    public DialogConfirmButton(ju2 importing, ju2 finished, ju2 visible, ju2 errorMessage, int kind) {
        this.importing = importing;
        this.finished = finished;
        this.visible = visible;
        this.errorMessage = errorMessage;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        boolean running = (Boolean) importing.getValue();
        Action close = () -> {
            visible.setValue(false);
            if ((Boolean) finished.getValue()) {
                errorMessage.setValue(null);
            }
            return kotlin.Unit.INSTANCE;
        };
        composer.emitButton(close, !running, () -> composer.emitText(StringResources.stringResource(R.string.common_close, composer)));
        return kotlin.Unit.INSTANCE;
    }
}
