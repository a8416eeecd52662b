/*
 * A two-argument callback that calls one of two composable functions, chosen by the kind the
 * constructor sets. Kind 0 renders clipboard content for a view model and selection flag; kind 1
 * renders a catalog item for a dark flag and another callback.
 */
package unnamed;

public final class ResultInvoker implements BiFunction {
    public final Object target;
    public final boolean flag;
    public final int kind;

    public ResultInvoker(ClipboardViewModel target, boolean selected, int mask) {
        this.target = target;
        this.flag = selected;
        this.kind = 0;
    }

    public ResultInvoker(boolean isDark, BiFunction invokeSpectrumSwatchIcon, int mask) {
        this.target = invokeSpectrumSwatchIcon;
        this.flag = isDark;
        this.kind = 1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Any kind other than 0 takes the catalog branch.
        switch (this.kind) {
            case 0:
                Composer composer0 = (Composer) p1;
                ((Integer) p2).intValue();
                // Each constructor sets kind and target together, so this cast matches the type
                // that was stored.
                ClipboardViewModel viewModel = (ClipboardViewModel) this.target;
                boolean selected = this.flag;
                ComposeUtils.clipboardContent(viewModel, selected, composer0, Bits.updateFlags(1));
                return Unit.instance;
            default:
                Composer composer1 = (Composer) p1;
                ((Integer) p2).intValue();
                BiFunction paletteImage = (BiFunction) this.target;
                boolean isDark = this.flag;
                ReportCatalogUtils.BackHandler(isDark, (on1) paletteImage, (fo) composer1, Bits.updateFlags(1));
                return Unit.instance;
        }
    }
}
