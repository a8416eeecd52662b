/*
 * Runs one of three short coroutine bodies, chosen by caseId, using three captured values and L$0.
 * create copies the captured values into a fresh instance, and invoke builds that copy and runs
 * its body once. invokeSuspend switches on caseId: it syncs settings, sends a stop message to a
 * wearable node, or resets the recorder and its text state. Case 0 (a text field's two selection
 * tasks) stands out of the build in AudioCoroutineLibrary.java.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;

import java.util.Objects;
import java.util.UUID;

public final class AudioCoroutine extends SuspendLambda implements on1 {
    /**
     * Holds the Context or AudioRecorder.
     */
    public Object L$0;
    public final int caseId;
    public final Object p$0;
    public final Object p$1;
    public final Object p$2;

    public AudioCoroutine(Object obj, Object obj2, Object obj3, Object obj4, Continuation continuation, int i) {
        super(2, continuation);
        this.caseId = i;
        this.L$0 = obj;
        this.p$0 = obj2;
        this.p$1 = obj3;
        this.p$2 = obj4;
    }

    @Override // unnamed.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        int i = this.caseId;
        Object obj3 = this.p$2;
        Object obj4 = this.p$1;
        Object obj5 = this.p$0;
        switch (i) {
            case 1:
                return new AudioCoroutine((Context) this.L$0, (MutableState) obj5, (MutableState) obj4, (MutableState) obj3, continuation, 1);
            case 2:
                return new AudioCoroutine((Context) this.L$0, (String) obj5, (byte[]) obj4, (UUID) obj3, continuation, 2);
            default:
                return new AudioCoroutine((AudioRecorder) this.L$0, (AudioCallback) obj5, (MutableState) obj4, (MutableState) obj3, continuation, 3);
        }
    }

    @Override // unnamed.BiFunction
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseId;
        ((AudioCoroutine) create((StateProvider) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override // unnamed.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        int i = this.caseId;
        Object obj2 = this.p$0;
        Object obj3 = this.p$2;
        Object obj4 = this.p$1;
        kotlin.Unit unit = Unit.INSTANCE;
        switch (i) {
            case 1:
                ResultChecks.throwOnFailure(obj);
                // Settings are synced only while the availability state reports available.
                if (((AvailabilityState) ((MutableState) obj2).getValue()).isAvailable()) {
                    SettingsSync.sync((Context) this.L$0, (Settings) ((MutableState) obj4).getValue(), (Boolean) ((MutableState) obj3).getValue(), 8);
                }
                return unit;
            case 2: {
                UUID uuid = (UUID) obj3;
                String nodeId = (String) obj2;
                ResultChecks.throwOnFailure(obj);
                // failures to deliver the stop message are ignored
                try {
                    // Tasks.await blocks the calling thread until the send finishes and must not
                    // be called on the main thread.
                    Tasks.await(Wearables.messageClient((Context) this.L$0).sendMessage(nodeId, "/psyclock/audio/stop_stream", (byte[]) obj4));
                    Objects.toString(uuid);
                } catch (Throwable th) {
                    uuid.toString();
                }
                return unit;
            }
            default: {
                ResultChecks.throwOnFailure(obj);
                ObservableValue observableValue = (MutableState) obj4;
                int i2 = RangeDefaults.STABILITY;
                // Nothing happens unless the boolean state is true.
                if ((Boolean) observableValue.getValue()) {
                    String text = ScopeUtils.defaultText();
                    ((MutableState) obj3).setValue(new TextValue(text, Ranges.of(0, text.length()), 4));
                    AudioRecorder recorder = (AudioRecorder) this.L$0;
                    AudioRecorder shared = AudioRecorder.SHARED;
                    recorder.reset();
                    AudioCallback callback = (AudioCallback) obj2;
                    // The callback may be null; a present one is dismissed after the recorder
                    // reset.
                    if (callback != null) {
                        ((AudioCallbackImpl) callback).dismiss();
                    }
                }
                return unit;
            }
        }
    }

}
