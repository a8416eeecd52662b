// Part of the plain Compose stand-in: a composable lambda (ComposableLambdaImpl) holding its
// block; invoking it with a composer and the changed flags runs the block.
package unnamed;

import kotlin.jvm.functions.Function2;

public class ComposableLambda implements Function2<Object, Object, Object> {
    public final int key;
    public final boolean tracked;
    private final Object block;

    public ComposableLambda(int key, boolean tracked, Object block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return ((Function2<Object, Object, Object>) block).invoke(composer, changed);
    }
}
