/*
 * Captures the arguments of one ListFactory.renderContent call so the composer can run it again.
 * invoke casts the first argument to the Composer, checks the second only for null and otherwise
 * ignores it, and replays the call with the stored fields.
 */
package unnamed;

public final class ContentLambda implements Function2 {
    public final String text;
    public final Modifier2 textStyle;
    public final ContentStyle modifierState;
    public final int maxLines;
    public final boolean enabled;
    public final int minLines;
    public final int flags;
    public final int changedBits;

    public ContentLambda(String string, Modifier2 textStyle, ContentStyle state, int maxLines, boolean enabled, int minLines, int flags, int changedBits) {
        this.text = string;
        this.textStyle = textStyle;
        this.modifierState = state;
        this.maxLines = maxLines;
        this.enabled = enabled;
        this.minLines = minLines;
        this.flags = flags;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        // The lowest bit of the captured changed bits is set before Bits.updateChangedFlags
        // adjusts them for this call.
        int $changed = Bits.updateChangedFlags(changedBits | 1);
        ListFactory.renderContent(text, textStyle, modifierState, maxLines, enabled, minLines, flags, composer, $changed);
        return Unit.INSTANCE;
    }
}
