/*
 * Returns one value from the owner's range on each invoke, chosen by kind: 0 gives range.start()
 * and 1 gives range.end().
 */
package unnamed;

public final class SwitchSupplier implements NoArgFunction {
    public final int kind;
    public final SessionHolder owner;

    public SwitchSupplier(SessionHolder sessionHolder, int i) {
        this.kind = i;
        this.owner = sessionHolder;
    }

    @Override // unnamed.NoArgFunction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.owner.range.start();
            case 1:
                return this.owner.range.end();
            default:
                // Any other kind gives the span max() minus min() as a Float; for example, min 2
                // and max 10 give 8.0.
                return Float.valueOf((float) (this.owner.range.max() - this.owner.range.min()));
        }
    }
}
