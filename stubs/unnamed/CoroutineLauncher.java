// Stands in for a merged class: kotlin's lazy(mode, initializer), kotlinx's launch on an app or screen scope,
// the app's suspend lambda of kind 12, which asks whether a connected watch offers the watch app and
// tells the callback, and the app's resolveResource, which finds a reference source's asset.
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

    /**
     * The first of the source's asset candidates that the app's assets hold, as Available(name, path);
     * a source with none is a CachedResource under its name, saying why.
     */
    public static BaseResource resolveResource(Context context, SourceEntry source) {
        for (Object candidate : source.assetCandidates) {
            try {
                context.getAssets().open((String) candidate).close();
                return new AvailableResource(source.value, (String) candidate);
            } catch (java.io.IOException missing) {
                // the next candidate
            }
        }
        return new CachedResource(source.value, "no asset of " + source.assetCandidates);
    }

    public static ke4 launch(bt0 scope, CoroutineContext context, CoroutineStart start, kotlin.jvm.functions.Function2 block, int mask) {
        // As mj2.y, the block gets the scope as bt0 and its continuation as tr0.
        kotlin.jvm.functions.Function2 body = (realScope, continuation) ->
                block.invoke(bt0.of((kotlinx.coroutines.CoroutineScope) realScope), tr0.of((kotlin.coroutines.Continuation<Object>) continuation));
        return new ke4(kotlinx.coroutines.BuildersKt.launch(bt0.real(scope),
                (mask & 1) != 0 || context == null ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 || start == null ? CoroutineStart.DEFAULT : start, body));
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
