/*
 * Wraps an IBinder for calls to the Wearable service, tagging it with the IWearableService
 * interface descriptor.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.gms.internal.wearable.zza;

public final class WearableServiceProxy extends zza {
    public WearableServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.wearable.internal.IWearableService");
    }
}
