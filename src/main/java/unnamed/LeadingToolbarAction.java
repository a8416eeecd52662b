/*
 * The home page's file import button (kind 2): after the confirmation (when it is on), opens the
 * system's document picker; the picked files go to the file import handler.
 */
package unnamed;

public final class LeadingToolbarAction implements Action {
    public final ImportJob filePicker;
    public final ju2 confirmEnabled;
    public final ju2 skipUntil;
    public final ju2 pendingAction;
    public final ju2 confirmDialogShown;
    public final int kind;

    public LeadingToolbarAction(ImportJob filePicker, ju2 confirmEnabled, ju2 skipUntil, ju2 pendingAction, ju2 confirmDialogShown, int kind) {
        this.filePicker = filePicker;
        this.confirmEnabled = confirmEnabled;
        this.skipUntil = skipUntil;
        this.pendingAction = pendingAction;
        this.confirmDialogShown = confirmDialogShown;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ym1 open = () -> {
            filePicker.launch(new String[]{"*/*"});
            return kotlin.Unit.INSTANCE;
        };
        SessionUiUtils.INSTANCE.runWithConfirmation(confirmEnabled, skipUntil, pendingAction, confirmDialogShown, open);
        return kotlin.Unit.INSTANCE;
    }
}
