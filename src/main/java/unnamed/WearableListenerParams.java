/*
 * Parcelable carrying a wearable listener with its intent filters and two optional strings. The
 * binder constructor turns a raw IBinder into a listener interface. It uses the in-process object
 * when one is registered under the listener descriptor and a WearableListenerProxy otherwise. The
 * second constructor wraps an existing RegisteredListener and takes its filters. writeToParcel
 * writes the listener's binder, the filters, the label and the detail as fields 2 to 5.
 */
package unnamed;

import android.content.IntentFilter;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class WearableListenerParams extends SafeParcelableBase {

    public static final Parcelable.Creator<WearableListenerParams> CREATOR = new ListenerCreators(15);

    public final WearableListenerInterface listener;

    public final IntentFilter[] filters;

    public final String label;

    public final String detail;

    public WearableListenerParams(IBinder binder, IntentFilter[] filters, String label, String detail) {
        WearableListenerInterface callback;
        if (binder != null) {
            // queryLocalInterface returns a local implementation only when the binder belongs to
            // this process; otherwise calls go through the proxy.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.wearable.internal.IWearableListener");
            if (queryLocalInterface instanceof WearableListenerInterface) {
                callback = (WearableListenerInterface) queryLocalInterface;
            } else {
                callback = new WearableListenerProxy(binder);
            }
        } else {
            // A null binder leaves listener null, and writeToParcel then writes a null binder for
            // field 2.
            callback = null;
        }
        this.listener = callback;
        this.filters = filters;
        this.label = label;
        this.detail = detail;
    }

    public WearableListenerParams(RegisteredListener registered) {
        // The registered listener is stored as the listener itself and supplies the filters; label
        // and detail stay null.
        this.listener = registered;
        this.filters = registered.filters;
        this.label = null;
        this.detail = null;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObject(20293, parcel);
        IInterface iInterface = this.listener;
        ParcelWriter.writeBinder(parcel, 2, iInterface == null ? null : iInterface.asBinder());
        ParcelWriter.writeTypedArray(parcel, 3, this.filters, flags);
        ParcelWriter.writeString(parcel, 4, this.label, false);
        ParcelWriter.writeString(parcel, 5, this.detail, false);
        ParcelWriter.finishObject(header, parcel);
    }
}
