/*
 * Opens the session import dialog (CaseDispatchAction case 7): its title and text start empty and
 * it shows; where picking a file is on, the pick action runs at once.
 */
package unnamed;

public final class ImportUiUtils {
    public static void showImportDialog(bf4 pickFile, ju2 dialogShown, ju2 title, ju2 text, ym1 onPick) {
        title.setValue("");
        text.setValue("");
        dialogShown.setValue(Boolean.TRUE);
        if ((Boolean) pickFile.getValue()) {
            onPick.invoke();
        }
    }
}
