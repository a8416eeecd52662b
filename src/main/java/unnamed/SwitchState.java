/*
 * Parcelable pair of an int value and an enabled flag, written to a parcel as fields 2 and 3
 * inside one object block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SwitchState extends SafeParcelableBase {

    public static final Parcelable.Creator<SwitchState> CREATOR = new StateCreators(22);

    public final int value;

    public final boolean enabled;

    public SwitchState(int value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header returned here must be passed to finishObject after the last field so that the
        // block is closed.
        int header = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.value);
        ParcelWriter.writeHeader(parcel, 3, 4);
        // The boolean is written as a four-byte int, 1 for true and 0 for false.
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.finishObject(header, parcel);
    }
}
