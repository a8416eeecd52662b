/*
 * Turns a Boolean into enabling or disabling the RescheduleReceiver component, as a suspend lambda
 * that finishes without suspending. create copies the context into a new instance holding the
 * flag. invoke builds that instance and runs its body at once. Each call works on a fresh
 * instance, so the enabled field of the instance it was called on is never changed.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;

import androidx.work.impl.background.systemalarm.RescheduleReceiver;

public final class RescheduleToggle extends SuspendLambda implements BiFunction {

    public final Context context;
    public boolean enabled;
    public RescheduleToggle(Context context, Continuation  continuation) {
        super(2, continuation);
        this.context = context;
    }
    @Override
    public final Continuation create(Object obj,  Continuation  continuation) {
        RescheduleToggle rescheduleToggle = new RescheduleToggle(this.context, continuation);
        // Unboxing here throws if obj is null or not a Boolean.
        rescheduleToggle.enabled = ((Boolean) obj).booleanValue();
        return rescheduleToggle;
    }

    @Override
    public final Object invoke(Object obj,  Object obj2) {
        // The Boolean is unboxed and reboxed before create, which unboxes it again.
        RescheduleToggle rescheduleToggle = (RescheduleToggle) create(((Boolean) obj).booleanValue(), (Continuation) obj2);
        Unit unit2 =  Unit.INSTANCE;
        rescheduleToggle.invokeSuspend(unit2);
        return unit2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown before any component state changes.
        ResultKt.throwOnFailure(obj);
        boolean enabled = this.enabled;
        // Applies the flag taken at creation time.
        PackageComponents.setComponentEnabled(this.context, RescheduleReceiver.class, enabled);
        return Unit.INSTANCE;
    }

}
