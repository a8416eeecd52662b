/*
 * Draws the owner through a Composer taken from the first argument, passing the stored callback
 * and fresh change flags. Both variants do the same thing, and the second argument is unused.
 */
package unnamed;

public final class ActionRunner2 implements BiFunction {
    public final int variant;

    public final SlotContent owner;

    public final Action0 callback;

    /**
     * The third int is ignored, and only i1 becomes the variant.
     */
    public ActionRunner2(SlotContent owner, Action0 callback, int i, int i1) {
        this.variant = i1;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj,  Object obj2) {
        Composer composer = (Composer) obj;
        switch (variant) {
            case 0:
                this.owner.draw(Bits.changedFlags(7), composer, this.callback);
                return Unit.INSTANCE;
            default:
                this.owner.draw(Bits.changedFlags(7), composer, this.callback);
                return Unit.INSTANCE;
        }
    }

}
