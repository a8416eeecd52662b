/*
 * Stands in for Compose's ComposableLambdaImpl: a composable lambda run inside a group of its key,
 * whose block rememberComposableLambda replaces on each pass.
 */
package unnamed;

public final class ComposableLambdaHolder extends ComposableLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public Object block;

    public ComposableLambdaHolder(Object block, boolean tracked, int key) {
        super(key, tracked, block);
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Composer) composer).startGroup(key);
        try {
            return ((kotlin.jvm.functions.Function2) block).invoke(composer, changed);
        } finally {
            ((Composer) composer).endGroup(false);
        }
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        ((Composer) composer).startGroup(key);
        try {
            return ((kotlin.jvm.functions.Function3) block).invoke(scope, composer, changed);
        } finally {
            ((Composer) composer).endGroup(false);
        }
    }
}
