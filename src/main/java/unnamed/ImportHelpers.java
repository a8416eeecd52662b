/*
 * Runs the import launch when it may start: at once while the ready flag is set; otherwise it waits
 * as the pending action and the dialog that asks first shows, its input cleared.
 */
package unnamed;

public final class ImportHelpers {
    public static void runWhenReady(BooleanFlag ready, MutableState2 pendingAction, MutableState2 dialogShown, MutableState2 dialogInput, Supplier launch) {
        if ((Boolean) ready.getValue()) {
            launch.invoke();
            return;
        }
        pendingAction.setValue(launch);
        dialogInput.setValue("");
        dialogShown.setValue(Boolean.TRUE);
    }
}
