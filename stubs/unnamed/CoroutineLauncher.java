// Stands in for a merged class: kotlin's lazy(mode, initializer), kotlinx's launch on an app or screen scope,
// and the app's suspend lambda of kind 12, which asks whether a connected watch offers the watch
// app and tells the callback.
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class CoroutineLauncher implements Function2 {
    public final Context context;
    public final Consumer2 callback;
    public final int kind;

    public CoroutineLauncher(Context context, Consumer2 callback, Continuation completion, int kind) {
        this.context = context;
        this.callback = callback;
        this.kind = kind;
    }

    public static LazyValue lazy(kotlin.LazyThreadSafetyMode mode, kotlin.jvm.functions.Function0 initializer) {
        return new LazyValue(mode, initializer);
    }

    public static ke4 launch(StateProvider scope, CoroutineContext context, CoroutineStart start, kotlin.jvm.functions.Function2 block, int mask) {
        return new ke4(CoroutineBuilders.launch(scope, context, start, block, mask));
    }

    public static ke4 launch(bt0 scope, CoroutineContext context, CoroutineStart start, kotlin.jvm.functions.Function2 block, int mask) {
        return new ke4(kotlinx.coroutines.BuildersKt.launch(bt0.real(scope),
                (mask & 1) != 0 || context == null ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 || start == null ? CoroutineStart.DEFAULT : start, block));
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        if (kind != 12) {
            throw new IllegalStateException("no block of kind " + kind);
        }
        boolean reachable;
        try {
            reachable = !((List<?>) Tasks.await(Wearables.nodeClient(context).getConnectedNodes())).isEmpty();
        } catch (Exception e) {
            reachable = false;
        }
        callback.invoke(reachable);
        return Unit.INSTANCE;
    }
}
