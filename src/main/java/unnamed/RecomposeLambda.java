/*
 * Captures the arguments of one LayoutCore.render call, repeats that call with each ComposeContext
 * it is invoked with, and returns UnitValue.INSTANCE.
 */
package unnamed;

public final class RecomposeLambda extends BaseLambda implements TwoArgFunction {
    public final RangeProvider $modifier;
    public final long $padding;
    public final TimerSpec $style;
    public final int $$changed;
    public final TwoArgFunction $content;
    public final long $icon;
    public final long $micFocusRequester;
    public final ComposableLambdaHolder $row;

    public RecomposeLambda(ComposableLambdaHolder composableLambdaHolder, TimerSpec timerSpec, long j, TwoArgFunction content, long j2, long j3, RangeProvider modifier, int i) {
        super(2);
        this.$row = composableLambdaHolder;
        this.$style = timerSpec;
        this.$icon = j;
        this.$content = content;
        this.$micFocusRequester = j2;
        this.$padding = j3;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composeContext = (ComposeContext) obj;
        ((Number) obj2).intValue();
        // Sets the lowest bit of the captured changed flags before Bits.updateFlags; for example,
        // 4 becomes 5.
        int iF = Bits.updateFlags(this.$$changed | 1);
        LayoutCore.render(this.$row, this.$style, this.$icon, this.$content, this.$micFocusRequester, this.$padding, this.$modifier, composeContext, iF);
        return UnitValue.INSTANCE;
    }
}
