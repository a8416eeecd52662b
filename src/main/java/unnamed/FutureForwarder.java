/*
 * Resolver that links a Completer to an existing future and returns a label describing that link.
 * Kind 0 registers the completer through addCallbackWhen with false. Any other kind adds a TagTask
 * listener. Both run on the direct executor.
 */
package unnamed;

public final class FutureForwarder implements Resolver {
    public final int kind;
    public final AsyncResult future;

    public FutureForwarder(AsyncResult future, int kind) {
        this.kind = kind;
        this.future = future;
    }

    @Override
    public final Object attachCompleter(Completer completer) {
        int kind = this.kind;
        AsyncResult future = this.future;
        switch (kind) {
            case 0:
                ComposeUtilsKt.addCallbackWhen(false, future, completer, KeyEventUtils.directExecutor());
                return "nonCancellationPropagating[" + future + "]";
            default:
                future.addListener(new TagTask(completer, 24), KeyEventUtils.directExecutor());
                return "transformVoidFuture [" + future + "]";
        }
    }
}
