/*
 * Channel operator that steps the input gate up a number of times taken from the batch.
 */
package unnamed;

public final class Repeater extends ChannelOperator {
    public Repeater(int intCount, int objectCount, int flags) {
        super(intCount, objectCount, flags);
    }

    @Override
    public final void apply(Batch batch, Emitter inputGate, Sink outputGate, Context2 context, Options options) {
        // The count comes from int slot 0 of the batch; a value of zero or less makes no calls.
        int repeatCount = batch.getInt(0);
        for (int i = 0; i < repeatCount; i++) {
            inputGate.up();
        }
    }

    /**
     * Shared instance set up with one int slot, no object slots and flags 2.
     */
    public static final Repeater DEFAULT = new Repeater(1, 0, 2);
}
