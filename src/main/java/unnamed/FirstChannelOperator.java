/*
 * Forwards only the first element of each batch to the sink and ignores the emitter, context and
 * options; FIRST_OUTPUT is one shared instance.
 */
package unnamed;

public final class FirstChannelOperator extends ChannelOperator {
    public static final FirstChannelOperator FIRST_OUTPUT = new FirstChannelOperator(1, 0, 2);

    public FirstChannelOperator(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final void process(Batch batch, Emitter emitter, Sink sink, Context2 context2, Options options) {
        sink.accept(batch.get(0));
    }
}
