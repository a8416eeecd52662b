/*
 * Stands in for kotlin.coroutines.jvm.internal.SuspendLambda under an obfuscated name, for Kotlin
 * state machines written out by hand (Kotlin code cannot extend the library's internal class).
 * resumeWith runs invokeSuspend again and, once the body has a result, resumes the completion, as
 * the library's BaseContinuationImpl does; a thrown exception travels on as a kotlin.Result failure.
 * create, as in the library, is overridden only by the lambdas that are started through it.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class bk4 implements tr0 {
    private final int arity;
    private final tr0 completion;

    protected bk4(int arity, tr0 completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public tr0 create(Object value, tr0 completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    public abstract Object invokeSuspend(Object result);

    public int getArity() {
        return arity;
    }

    @Override
    public CoroutineContext getContext() {
        return completion != null ? completion.getContext() : EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        bk4 current = this;
        Object param = result;
        while (true) {
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return;
                }
            } catch (Throwable t) {
                outcome = ResultKt.createFailure(t);
            }
            tr0 next = current.completion;
            if (next instanceof bk4) {
                current = (bk4) next;
                param = outcome;
            } else {
                if (next != null) {
                    next.resumeWith(outcome);
                }
                return;
            }
        }
    }
}
