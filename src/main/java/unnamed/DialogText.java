/*
 * The import progress dialog's text: the import's status message, while importing how many files
 * are done of how many and the current file's name, and the error message when one is shown.
 */
package unnamed;

import com.ixvenix.psyclock.R;

/**
 * Each composition re-reads every state holder and emits up to three text lines in a fixed order
 * (status, progress, error), so a line appears or disappears as soon as its state changes.
 */
public final class DialogText implements Function2 {
    public final ju2 importing;
    public final ju2 statusMessage;
    public final ju2 errorMessage;
    public final ju2 errorVisible;
    public final ProgressCounter totalCount;
    public final ProgressCounter processedCount;
    public final ju2 currentFileName;

    public DialogText(ju2 importing, ju2 statusMessage, ju2 errorMessage, ju2 errorVisible, ProgressCounter totalCount, ProgressCounter processedCount, ju2 currentFileName) {
        this.importing = importing;
        this.statusMessage = statusMessage;
        this.errorMessage = errorMessage;
        this.errorVisible = errorVisible;
        this.totalCount = totalCount;
        this.processedCount = processedCount;
        this.currentFileName = currentFileName;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        String status = (String) statusMessage.getValue();
        // A null or blank status emits no line at all, rather than an empty one.
        if (status != null && !StringChecks.isBlank(status)) {
            text(composer, status);
        }
        if ((Boolean) importing.getValue()) {
            String name = (String) currentFileName.getValue();
            // The progress arguments go in the order processed, total, file name; a null name is
            // passed as an empty string.
            text(composer, composer.context.getString(R.string.session_media_import_progress,
                    processedCount.getIntValue(), totalCount.getIntValue(), name == null ? "" : name));
        }
        String error = (String) errorMessage.getValue();
        // The error line needs both the visibility flag and a non-null message; either one alone
        // emits nothing.
        if ((Boolean) errorVisible.getValue() && error != null) {
            text(composer, error);
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Shared by all three lines so they render with the same default styling.
     */
    private static void text(Composer composer, String text) {
        TextComposables.text(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
