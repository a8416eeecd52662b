/*
 * Captures toggle parameters. When invoked with a Composer and an Integer, it calls
 * Offset.SizeModeImpl with those parameters and a flag value from Bits.computeFlags(1), then
 * returns Unit.
 */
package unnamed;

public final class ParamInvoker implements BiFunction {

    public final boolean checked;

    public final Consumer2 onToggle;

    public final ComposableFunction leadingGlyph;

    public final ComposableFunction trailingGlyph;

    public final boolean enabled;

    public ParamInvoker(boolean checked, Consumer2 onToggle, ComposableFunction leadingGlyph, ComposableFunction trailingGlyph, boolean enabled, int i) {
        this.checked = checked;
        this.onToggle = onToggle;
        this.leadingGlyph = leadingGlyph;
        this.trailingGlyph = trailingGlyph;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        int computeFlags = Bits.computeFlags(1);
        Offset.SizeModeImpl(checked, onToggle, this.leadingGlyph, trailingGlyph, enabled, composer, computeFlags);
        return Unit.INSTANCE;
    }
}
