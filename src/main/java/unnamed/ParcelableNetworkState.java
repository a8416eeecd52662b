/*
 * Parcelable pairing a version int with a StateInfo; writeToParcel writes them under field ids 2
 * and 3 inside one object header, and CREATOR supplies the reading side.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableNetworkState extends ParcelBase {
    public static final Parcelable.Creator<ParcelableNetworkState> CREATOR = new ParcelCreatorRegistry(21);
    public final int version;
    public final StateInfo info;

    public ParcelableNetworkState(int i, StateInfo stateInfo) {
        this.version = i;
        this.info = stateInfo;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.version);
        // The flags argument is forwarded so the nested StateInfo is written with the same flags.
        ParcelWriter.writeParcelable(parcel, 3, this.info, i, false);
        ParcelWriter.finishObject(header, parcel);
    }
}
