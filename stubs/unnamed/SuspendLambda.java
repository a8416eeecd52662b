/*
 * Stands in for kotlin.coroutines.jvm.internal.SuspendLambda under the name the app uses: extends
 * the real one, so kotlinx's launch/withContext can start these lambdas; create with the app's
 * Continuation type is the one the lambdas write.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Continuation {
    protected SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation create(Object value, Continuation completion);

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        if (completion == null || completion instanceof Continuation) {
            return create(value, (Continuation) completion);
        }
        kotlin.coroutines.Continuation real = completion;
        return create(value, new Continuation() {
            @Override
            public CoroutineContext getContext() {
                return real.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                real.resumeWith(result);
            }
        });
    }
}
