/*
 * Work with the application context, chosen by kind. Kind 1 hands a timer alert on to the watch:
 * the alert's code ({"info":code}) goes to every connected watch on /psyclock/timer/alert, so the
 * watch can give the alert where the phone leaves it to the watch.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class AppContextTask extends SuspendLambda implements Function2 {
    public static final String ALERT_PATH = "/psyclock/timer/alert";
    public final int kind;
    public final Context context;
    public final String message;

    public AppContextTask(int kind, Continuation continuation, Context context, String message) {
        super(2, continuation);
        this.kind = kind;
        this.context = context;
        this.message = message;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new AppContextTask(kind, completion, context, message);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((AppContextTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        if (kind == 1) {
            String payload;
            try {
                payload = new JSONObject().put("info", message == null ? "" : message).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            // Runs on the scope's background thread, so waiting for the Data Layer is fine here.
            WatchSync.send(context, ALERT_PATH, payload.getBytes(StandardCharsets.UTF_8));
        }
        return Unit.INSTANCE;
    }
}
