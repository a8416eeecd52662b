/*
 * Stores every argument of one Layout.render call so that it can be re-run later as a two-argument
 * function. The first argument is the Composer. The second is unboxed but its value is not used.
 * Each invoke passes the stored arguments along with flags derived from changed.
 */
package unnamed;

public final class LayoutInvoker extends Lambda implements Function2 {
    public final Layout layout;
    public final boolean enabled;
    public final ProviderHolder providerHolder;
    public final FlowStage flowStage;
    public final Modifier2 modifier;
    public final Shape shape;
    public final float firstValue;
    public final float secondValue;
    public final int changed;
    public final int defaults;

    public LayoutInvoker(Layout layout, boolean enabled, ProviderHolder providerHolder, FlowStage flowStage, Modifier2 modifier, Shape shape, float firstValue, float secondValue, int changed, int defaults) {
        super(2);
        this.layout = layout;
        this.enabled = enabled;
        this.providerHolder = providerHolder;
        this.flowStage = flowStage;
        this.modifier = modifier;
        this.shape = shape;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Bit 0 is forced on before conversion, so changed 6 becomes 7 before
        // Bits.updateChangedFlags runs.
        int changedFlags = Bits.updateChangedFlags(this.changed | 1);
        int defaults = this.defaults;
        this.layout.render(this.enabled, this.providerHolder, this.flowStage, this.modifier, this.shape, this.firstValue, this.secondValue, composer, changedFlags, defaults);
        // Returns Unit because the render call itself produces nothing.
        return Unit.INSTANCE;
    }
}
