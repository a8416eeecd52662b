/*
 * Runs the encrypted backup's export (branch 0) or import (1) with the chosen URI and passphrase on
 * the screen's scope (BackupRestoreCoroutine), and hands the outcome to the callback (the failure,
 * or null on success). CaseDispatchAction's URI case calls it.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import kotlinx.coroutines.Dispatchers;

public final class UriHandler {
    public final Context context;
    public final bt0 scope;
    public final int branch;

    public UriHandler(Context context, bt0 scope, int branch) {
        this.context = context;
        this.scope = scope;
        this.branch = branch;
    }

    public void handle(Uri uri, String passphrase, UriCallback callback) {
        CoroutineLauncher.launch(scope, Dispatchers.getIO(), null, (scopeArg, continuation) -> {
            Object outcome = ((BoxedResult) new BackupRestoreCoroutine(passphrase, context, uri, null, branch).invokeSuspend(Unit.INSTANCE)).value;
            callback.invoke(outcome instanceof FailureResult ? ((FailureResult) outcome).exception : null);
            return Unit.INSTANCE;
        }, 2);
    }
}
