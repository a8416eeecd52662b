/*
 * One suspend-lambda class serves three state checks, chosen by kind. Kind 0 is true while a
 * TrackedState is not a TerminalState, kind 1 is true when a ServiceState is ShutDown, and kind 2
 * is true when a StartPhase is anything but START. invoke builds a fresh instance through create,
 * which carries the same kind and stores the argument in value, and then runs invokeSuspend at
 * once; invokeSuspend returns without suspending.
 */
package unnamed;

public final class StateCheckCoroutine extends SuspendLambda implements Function2 {
    public Object value;
    public final int kind;

    public StateCheckCoroutine(int arity, Continuation2 completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        // create never changes this instance, so each argument lives only in the new copy that
        // invoke then runs.
        switch (kind) {
            case 0: {
                StateCheckCoroutine coroutine = new StateCheckCoroutine(2, completion, 0);
                coroutine.value = value;
                return coroutine;
            }
            case 1: {
                StateCheckCoroutine coroutine = new StateCheckCoroutine(2, completion, 1);
                coroutine.value = value;
                return coroutine;
            }
            default: {
                StateCheckCoroutine coroutine = new StateCheckCoroutine(2, completion, 2);
                coroutine.value = value;
                return coroutine;
            }
        }
    }

    @Override
    public final Object invoke(Object argument, Object completion) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                return ((StateCheckCoroutine) create((TrackedState) argument, (Continuation2) completion)).invokeSuspend(unit);
            case 1:
                return ((StateCheckCoroutine) create((ServiceState) argument, (Continuation2) completion)).invokeSuspend(unit);
            default:
                return ((StateCheckCoroutine) create((StartPhase) argument, (Continuation2) completion)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        int kind = this.kind;
        // result stays false, so kinds 1 and 2 return false when their condition fails.
        // throwOnFailure rethrows if $result carries a failure, before any value is read.
        boolean result = false;
        switch (kind) {
            case 0:
                ResultKt.throwOnFailure($result);
                return !((TrackedState) value instanceof TerminalState);
            case 1:
                ResultKt.throwOnFailure($result);
                return (ServiceState) value == ServiceState.ShutDown ? true : result;
            default:
                ResultKt.throwOnFailure($result);
                return (StartPhase) value != StartPhase.START ? true : result;
        }
    }
}
