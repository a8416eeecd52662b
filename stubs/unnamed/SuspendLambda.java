/*
 * Stands in for kotlin.coroutines.jvm.internal.SuspendLambda under the name the app uses: extends
 * the real one, so kotlinx's launch/withContext can start these lambdas; create with the app's
 * Continuation type is the one the lambdas write.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Continuation2 {
    protected SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    // Lambdas written against Continuation2 override the second form; this one hands on to it.
    public Continuation create(Object value, Continuation completion) {
        if (completion == null || completion instanceof Continuation2) {
            return create(value, (Continuation2) completion);
        }
        Continuation outer = completion;
        return create(value, new Continuation2() {
            @Override
            public CoroutineContext getContext() {
                return outer.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                outer.resumeWith(result);
            }
        });
    }

    public Continuation2 create(Object value, Continuation2 completion) {
        throw new UnsupportedOperationException("create is not implemented by " + getClass().getName());
    }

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
