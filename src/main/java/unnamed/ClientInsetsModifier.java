/*
 * InsetsApplier subclass that converts each insets type with InsetsConverter and passes it, with
 * the holder's insets, to its inherited insetsTarget.
 */
package unnamed;

public final class ClientInsetsModifier extends InsetsApplier
{
    public ClientInsetsModifier() {
    }

    @Override
    public void applyInsets(final int n, final InsetsHolder insetsHolder) {
        this.insetsTarget.setInsets(InsetsConverter.toType(n), insetsHolder.getInsets());
    }

    public ClientInsetsModifier(final InsetsSnapshot insetsSnapshot) {
        super(insetsSnapshot);
    }
}
