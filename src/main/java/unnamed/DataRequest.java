// Coroutine body (scope, continuation) that asks the phone for data: an empty message on the
// request path (theme or session defaults); the phone answers on the path without "/request".
package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class DataRequest implements Function2<Object, Object, Object> {
    private final Context context;
    private final String path;

    public DataRequest(Context context, String path, Continuation<?> continuation, int arity) {
        this.context = context;
        this.path = path;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Messages.sendNow(context, path, new byte[0]);
        return Unit.INSTANCE;
    }
}
