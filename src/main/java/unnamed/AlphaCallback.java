/*
 * Sets a graphics layer's alpha to full opacity when enabled, and otherwise to the value the
 * provider returns.
 */
package unnamed;

public final class AlphaCallback extends Lambda implements Consumer2 {

    public final boolean enabled;
    public final Action0 alphaProvider;

    public AlphaCallback(Action0 alphaProvider,  boolean z) {
        super(1);
        this.enabled = z;
        this.alphaProvider = alphaProvider;
    }


    /**
     * The provider is called on every invocation, but only when enabled is false.
     */
    @Override
    public final Object invoke(Object obj) {
        ((GraphicsLayerState) obj).setAlpha(this.enabled ? 1.0f : ((Number) this.alphaProvider.invoke()).floatValue());
        return Unit.INSTANCE;
    }
}
