// Coroutine body (scope, continuation) that tells the phone the watch toggles its recording:
// {"cmd":"toggle_recording"} on /psyclock/timer/command. Runs on an IO thread.
package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ToggleRecordingRequest implements Function2<Object, Object, Object> {
    private final Context context;

    public ToggleRecordingRequest(Context context, Continuation<?> continuation, int arity) {
        this.context = context;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Messages.sendNow(context, Utils.COMMAND_PATH, "{\"cmd\":\"toggle_recording\"}".getBytes(Encodings.UTF_8));
        return Unit.INSTANCE;
    }
}
