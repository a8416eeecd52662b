/*
 * Runs one of twelve background actions chosen by actionId, all against the same Context: calling
 * a model loader, passing a message resource to SecurePreferencesOpener.show, sending a small JSON
 * command, asking connected nodes to stop audio streams, or initializing WatchSessionManager. The
 * coroutine machinery calls create to get a fresh instance with the same actionId and context,
 * then invokeSuspend. invokeSuspend runs the chosen branch to completion without suspending and
 * returns Unit. Action 9 chains into action 10 by launching it on an IO-dispatched scope instead
 * of running it inline.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;
import com.ixvenix.psyclock.R;

import java.util.List;

import com.google.android.gms.wearable.MessageClient;
import kotlinx.coroutines.CoroutineDispatcher;

import org.json.JSONObject;

public final class BackgroundActionCoroutine extends SuspendLambda implements Function2 {
    /**
     * Selects the branch in create and invokeSuspend: 0 to 10 each have their own branch, and
     * every other value behaves as 11.
     */
    public final int actionId;
    public final Context context;

    /**
     * Arity 2 matches Function2's two arguments, a scope and a continuation.
     */
    public BackgroundActionCoroutine(int i, Continuation tr, Context context) {
        super(2, tr);
        actionId = i;
        this.context = context;
    }

    /**
     * Copies actionId and context into a new instance bound to the given continuation, and ignores
     * value. Ids 0 to 10 are copied unchanged and any other id becomes 11, so an instance built
     * with 42 yields one with 11, which still takes invokeSuspend's default branch.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        int actionId = this.actionId;
        Context context = this.context;
        switch (actionId) {
            case 0 -> {
                return new BackgroundActionCoroutine(0, continuation, context);
            }
            case 1 -> {
                return new BackgroundActionCoroutine(1, continuation, context);
            }
            case 2 -> {
                return new BackgroundActionCoroutine(2, continuation, context);
            }
            case 3 -> {
                return new BackgroundActionCoroutine(3, continuation, context);
            }
            case 4 -> {
                return new BackgroundActionCoroutine(4, continuation, context);
            }
            case 5 -> {
                return new BackgroundActionCoroutine(5, continuation, context);
            }
            case 6 -> {
                return new BackgroundActionCoroutine(6, continuation, context);
            }
            case 7 -> {
                return new BackgroundActionCoroutine(7, continuation, context);
            }
            case 8 -> {
                return new BackgroundActionCoroutine(8, continuation, context);
            }
            case 9 -> {
                return new BackgroundActionCoroutine(9, continuation, context);
            }
            case 10 -> {
                return new BackgroundActionCoroutine(10, continuation, context);
            }
            default -> {
                return new BackgroundActionCoroutine(11, continuation, context);
            }
        }
    }

    /**
     * Builds a fresh instance through create and runs its invokeSuspend directly with Unit, so the
     * work finishes before this returns. The value invokeSuspend returns is discarded, and a
     * wrongly typed argument fails with ClassCastException at the casts.
     */
    @Override
    public final Object invoke(Object value, Object value1) {
        int actionId = this.actionId;
        kotlin.Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) value;
        Continuation continuation = (Continuation) value1;
        switch (actionId) {
            case 0 -> {
                ((BackgroundActionCoroutine) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            }
            case 1 -> {
                ((BackgroundActionCoroutine) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            }
            case 2 -> {
                ((BackgroundActionCoroutine) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            }
            case 3 -> {
                ((BackgroundActionCoroutine) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            }
            case 4 -> {
                ((BackgroundActionCoroutine) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            }
            case 5 -> {
                ((BackgroundActionCoroutine) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            }
            case 6 -> {
                ((BackgroundActionCoroutine) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            }
            case 7 -> {
                ((BackgroundActionCoroutine) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            }
            case 8 -> {
                ((BackgroundActionCoroutine) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            }
            case 9 -> {
                ((BackgroundActionCoroutine) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            }
            case 10 -> {
                ((BackgroundActionCoroutine) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            }
            default -> {
                ((BackgroundActionCoroutine) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    /**
     * Every branch calls ResultKt.throwIfFailure(result) before any side effect, so a failed
     * incoming result stops the action before it does anything.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // JSONObject.put declares the checked JSONException. The outer catch hands anything thrown
        // to rethrow, which propagates it unchanged instead of wrapping it.
        try {
            int actionId = this.actionId;
            kotlin.Unit unit = Unit.INSTANCE;
            Context context = this.context;
            switch (actionId) {
                case 0 -> {
                    ResultKt.throwIfFailure(result);
                    CoroutineScopeHolder scope = SpeechModelLoader.scope;
                    SpeechModelLoader.loadModel(context);
                    return unit;
                }
                case 1 -> {
                    ResultKt.throwIfFailure(result);
                    // Cases 1 to 5 differ only in the string resource and the last int: 1 here and
                    // in cases 3 and 5, 0 in cases 2 and 4. The context is passed as both the
                    // first and the third argument.
                    SecurePreferencesOpener.show(context, R.string.client_clipboard_empty, context, 1);
                    return unit;
                }
                case 2 -> {
                    ResultKt.throwIfFailure(result);
                    SecurePreferencesOpener.show(context, R.string.ocr_saved_as_session, context, 0);
                    return unit;
                }
                case 3 -> {
                    ResultKt.throwIfFailure(result);
                    SecurePreferencesOpener.show(context, R.string.client_attachment_saved_error, context, 1);
                    return unit;
                }
                case 4 -> {
                    ResultKt.throwIfFailure(result);
                    SecurePreferencesOpener.show(context, R.string.session_summary_created, context, 0);
                    return unit;
                }
                case 5 -> {
                    ResultKt.throwIfFailure(result);
                    SecurePreferencesOpener.show(context, R.string.session_summary_failed, context, 1);
                    return unit;
                }
                case 6 -> {
                    ResultKt.throwIfFailure(result);
                    // Produces the text {"cmd":"ack"}; cases 7 and 8 repeat the same steps with
                    // "pause" and "resume".
                    String json = new JSONObject().put("cmd", "ack").toString();
                    json.getClass();
                    // The getClass calls before and after only force a NullPointerException if a
                    // value is null.
                    byte[] bytes = json.getBytes(TextCharsets.UTF_8);
                    bytes.getClass();
                    EmptyContent.send(context, bytes);
                    return unit;
                }
                case 7 -> {
                    ResultKt.throwIfFailure(result);
                    String json = new JSONObject().put("cmd", "pause").toString();
                    json.getClass();
                    byte[] bytes = json.getBytes(TextCharsets.UTF_8);
                    bytes.getClass();
                    EmptyContent.send(context, bytes);
                    return unit;
                }
                case 8 -> {
                    ResultKt.throwIfFailure(result);
                    String json = new JSONObject().put("cmd", "resume").toString();
                    json.getClass();
                    byte[] bytes = json.getBytes(TextCharsets.UTF_8);
                    bytes.getClass();
                    EmptyContent.send(context, bytes);
                    return unit;
                }
                case 9 -> {
                    ResultKt.throwIfFailure(result);
                    // prepare finishes on the current thread before the follow-up coroutine is
                    // launched.
                    EmptyContent.prepare(context);
                    CoroutineDispatcher dispatcher = DispatcherMain.main;
                    // Starts action 10 as a separate coroutine on an IO-dispatched scope, with a
                    // null continuation, and returns without waiting. Action 10 blocks in
                    // Tasks.await, which must not be called on the main thread.
                    CoroutineLauncher.launch(EmptyContent.createScope(DefaultDispatchers.IO), null, null, new BackgroundActionCoroutine(10, null, context), 3);
                    return unit;
                }
                case 10 -> {
                    ResultKt.throwIfFailure(result);
                    // Ask every connected node to stop its audio streams; failures are ignored
                    try {
                        MessageClient client = CollectionUtils.getMessageClient(context);
                        // Tasks.await blocks until the connected-node list arrives. The raw List
                        // cast assumes the task yields ConnectedNode elements.
                        for (ConnectedNode node : (List<ConnectedNode>) (List) Tasks.await(CollectionUtils.getNodeClient(context).getConnectedNodes())) {
                            // A failed send to one node is caught here, so the loop still reaches
                            // the remaining nodes.
                            try {
                                Tasks.await(client.sendMessage(node.id, "/psyclock/audio/stop_all_streams", new byte[0]));
                            } catch (Throwable e) {
                                String nodeId = node.id;
                            }
                        }
                    } catch (Throwable e) {
                    }
                    // Reached whether or not listing the nodes worked, because the outer catch
                    // swallows those failures; action 10 never throws past this point.
                    return unit;
                }
                default -> {
                    ResultKt.throwIfFailure(result);
                    Object scope = WatchSessionManager.Companion.getScope();
                    // Taken once, before initialize runs, so resolveClientId receives the time the
                    // action started.
                    long currentTimeMillis = System.currentTimeMillis();
                    context.getClass();
                    WatchSessionManager.Companion.initialize(context);
                    WatchSessionManager.Companion.resolveClientId(context, currentTimeMillis);
                    return unit;
                }
            }
        } catch (Throwable e2) {
            throw rethrow(e2);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is erased at runtime, so the original throwable escapes as it is. The
        // return type only lets callers write throw rethrow(e).
        throw (T) th;
    }
}
