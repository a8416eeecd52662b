// The session detail's cards. Kind 1 edits the texts (the transcript and the four note texts, in
// the order the screen hands them on). The actions card writes notes (the generate dialog), writes
// them again as another note type, and goes back; while notes are being written it says so.
package unnamed;

import com.ixvenix.psyclock.R;

public final class CardContent implements ComposableFunction {
    public final int kind;
    public final MutableState[] texts;
    public final String actionLabel;
    public final Action0 onAction;
    public final MutableState busyState;
    public final MutableState typeDialogState;
    public final MutableState generateDialogState;

    /**
     * texts is stored as editor, title, notes, subtitle, comment, not in parameter order, and
     * pairs by index with the labels in invoke: editor gets the transcript label, title the report
     * label, notes the summary, subtitle SOAP and comment DAP.
     */
    public CardContent(int kind, MutableState editor, MutableState notes, MutableState title, MutableState subtitle,
            MutableState comment) {
        this.kind = kind;
        this.texts = new MutableState[]{editor, title, notes, subtitle, comment};
        this.actionLabel = null;
        this.onAction = null;
        this.busyState = null;
        this.typeDialogState = null;
        this.generateDialogState = null;
    }

    /**
     * The actions card is kind 0 and has no texts, so only the kind 1 path may read texts.
     */
    public CardContent(String actionLabel, Action0 onAction, MutableState busyState, MutableState typeDialogState,
            MutableState generateDialogState) {
        this.kind = 0;
        this.texts = null;
        this.actionLabel = actionLabel;
        this.onAction = onAction;
        this.busyState = busyState;
        this.typeDialogState = typeDialogState;
        this.generateDialogState = generateDialogState;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Any kind other than 1 takes the actions path, which reads busyState, so an instance from
        // the first constructor must keep kind 1.
        if (kind == 1) {
            int[] labels = {R.string.session_edit_transcript, R.string.session_edit_report, R.string.fallback_heading_summary,
                    R.string.fallback_heading_soap, R.string.fallback_heading_dap};
            for (int i = 0; i < texts.length; i++) {
                MutableState text = texts[i];
                // Copied into locals because the label lambda may capture only effectively final
                // variables, not the loop index.
                int label = labels[i];
                // Each edit is written back into the same state that supplies the field's value.
                composer.emitTextField((String) text.getValue(), new StateSetter(text, 11),
                        () -> composer.emitText(composer.context.getString(label)));
            }
            return Unit.INSTANCE;
        }
        // busy is read once per call and disables both writing buttons while notes are generated.
        boolean busy = (Boolean) busyState.getValue();
        if (busy) {
            composer.emitText(composer.context.getString(R.string.session_generating));
        }
        composer.emitButton(() -> {
            // The writing buttons only set their dialog flags to true; what shows and clears the
            // dialogs lies with the readers of those states.
            generateDialogState.setValue(true);
            return Unit.INSTANCE;
        }, !busy, () -> composer.emitText(composer.context.getString(R.string.session_generate_title)));
        composer.emitButton(() -> {
            typeDialogState.setValue(true);
            return Unit.INSTANCE;
        }, !busy, () -> composer.emitText(composer.context.getString(R.string.session_note_type_title)));
        // Back is enabled even while busy.
        composer.emitButton(onAction, true, () -> composer.emitText(composer.context.getString(R.string.common_back)));
        return Unit.INSTANCE;
    }
}
