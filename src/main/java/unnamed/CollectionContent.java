// The session detail's versions card (kind 7): the earlier versions of the notes, newest first; a
// tap on one selects it, which opens it with its restore action.
package unnamed;

import com.ixvenix.psyclock.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class CollectionContent implements ComposableFunction {
    public final int kind;
    public final Collection entries;
    public final MutableState selectedState;

    public CollectionContent(int kind, Collection entries, MutableState selectedState) {
        this.kind = kind;
        this.entries = entries;
        this.selectedState = selectedState;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        composer.emitText(composer.context.getString(R.string.session_history_title));
        List versions = new ArrayList(entries);
        Collections.reverse(versions);
        for (Object item : versions) {
            HistoryEntry entry = (HistoryEntry) item;
            composer.emitButton(() -> {
                selectedState.setValue(entry);
                return Unit.INSTANCE;
            }, true, () -> composer.emitText(NoteUtils.FormatEntryHeader(entry)));
        }
        return Unit.INSTANCE;
    }
}
