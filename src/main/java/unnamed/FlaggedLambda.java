/*
 * Two-argument callback that casts its first argument to PlaceScope and its second, any Number, to
 * a float, then forwards both with the stored items array to ov3.c.
 */
package unnamed;

public final class FlaggedLambda extends m72 implements on1 {
    public final int flag;
    public final Item[] items;

    public FlaggedLambda(final Item[] items, final int flag) {
        super(2);
        this.flag = flag;
        this.items = items;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final PlaceScope placeScope = (PlaceScope)o;
        final float floatValue = ((Number)o2).floatValue();
        // Flag 0 passes true to ov3.c; every other flag value passes false.
        switch (flag) {
            default: {
                return ov3.c(placeScope, false, items, floatValue);
            }
            case 0: {
                return ov3.c(placeScope, true, items, floatValue);
            }
        }
    }
}
