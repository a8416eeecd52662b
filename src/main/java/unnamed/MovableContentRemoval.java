/*
 * Channel operator that takes a composition, a state resolver and two content references from
 * batch slots 0 to 3. Its execute asks the resolver for the first reference, then always reports
 * that state could not be resolved and throws InternalFailure, so it never returns normally.
 */
package unnamed;

public final class MovableContentRemoval extends ChannelOperator {
    public static final MovableContentRemoval DEFAULT = new MovableContentRemoval(0, 4, 1);

    @Override
    public final void execute(Batch batch, Emitter emitter, Sink content, final Context2 context2, Options options) {
        final ContentReference reference = (ContentReference) batch.get(2);
        final ContentReference otherReference = (ContentReference) batch.get(3);
        final StateResolver resolver = (StateResolver) batch.get(1);
        ContentComposition composition = (ContentComposition) batch.get(0);
        resolver.resolve(reference);
        ErrorReporter.report("Could not resolve state for movable content");
        throw new InternalFailure(0);
    }

    public MovableContentRemoval(int i, int j, int k) {
        super(i, j, k);
    }
}
