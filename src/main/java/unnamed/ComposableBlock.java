/*
 * Composable lambda that forwards its captured tag, flag, theme, state, content, shape and colors,
 * together with the lambda argument it receives, to TaggedDispatcher.renderFilledButton. It
 * follows the composer's changed-flag protocol, so rendering is skipped when the argument is
 * reported unchanged and the composer is skipping.
 */
package unnamed;

public final class ComposableBlock extends Lambda implements ComposableFunction {
    public final String tag;
    public final boolean showHeader;
    public final Theme theme;
    public final UiState uiState;
    public final BiFunction content;
    public final Shape modifier;
    public final ColorScheme colors;

    public ComposableBlock(String tag, boolean showHeader, Theme theme, UiState uiState, BiFunction content, Shape modifier, ColorScheme colors) {
        super(3);
        this.tag = tag;
        this.showHeader = showHeader;
        this.theme = theme;
        this.uiState = uiState;
        this.content = content;
        this.modifier = modifier;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object biFunction, Object composer, Object obj) {
        int i;
        BiFunction biFunction2 = (BiFunction) biFunction;
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) obj).intValue();
        // When bits 1 and 2 of the flags are both zero, the composer is asked about the argument;
        // 4 is recorded if it changed and 2 if not.
        if ((intValue & 6) == 0) {
            if (composer2.changed(biFunction2)) {
                i = 4;
            } else {
                i = 2;
            }
            intValue |= i;
        }
        if ((intValue & 19) == 18 && composer2.isSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // Shifting left by three and masking with 112 moves the argument's bits into bits 4 to
            // 6 of the callee's flags and drops every other bit.
            TaggedDispatcher.INSTANCE.renderFilledButton(this.tag, biFunction2, this.showHeader, this.theme, this.uiState, this.content, this.modifier, this.colors, null, null, composer2, (intValue << 3) & 112);
        }
        return Unit.INSTANCE;
    }
}
