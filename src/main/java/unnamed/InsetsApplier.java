/*
 * Sets insets on a platform builder, converting the type mask and the insets holder to platform
 * forms first.
 */
package unnamed;

public class InsetsApplier extends InsetsBase {
    public InsetsApplier() {
    }

    public InsetsApplier(WindowInsetsCompat windowInsetsCompat) {
        super(windowInsetsCompat);
    }

    @Override
    public void applyInsets(int typeMask, InsetsHolder insetsHolder) {
        // Both values are converted before the call; platformBuilder is inherited from InsetsBase.
        this.platformBuilder.setInsets(InsetsUtil.toPlatformType(typeMask), insetsHolder.toPlatformInsets());
    }
}
