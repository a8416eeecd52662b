/*
 * An Operation whose execute updates the sink at its current index with a ProgressCallback bound
 * to the context and then commits; DEFAULT is one shared instance.
 */
package unnamed;

public final class SinkOperator extends Operation {
    public static final SinkOperator DEFAULT;

    static {
        DEFAULT = new SinkOperator(0, 0, 3);
    }

    public SinkOperator(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void execute(Batch batch, Emitter emitter, Sink sink, SinkContext context, Options options) {
        sink.update(sink.currentIndex, new ProgressCallback(context, 5));
        sink.commit();
    }
}
