/*
 * Immutable parcelable value holding a nested payload, two flags, a count and two int arrays,
 * serialized as a tagged object through ParcelWriter. writeToParcel opens an object header, writes
 * each field under its own numeric id in ascending order, then closes the header through
 * finishObject so the object's extent is recorded.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BoundsParcelable extends ParcelBase {
    public static final Parcelable.Creator<BoundsParcelable> CREATOR = new ParcelCreatorTable(12);
    public final ParcelPayload payload;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int count;
    public final int[] values;
    public final int[] extraValues;

    public BoundsParcelable(ParcelPayload parcelPayload, boolean z, boolean z2, int[] iArr, int i, int[] iArr2) {
        this.payload = parcelPayload;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.values = iArr;
        this.count = i;
        this.extraValues = iArr2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeParcelable(parcel, 1, this.payload, i, false);
        // Booleans have no dedicated writer here, so each flag goes out as an int, 1 for true and
        // 0 for false, after its own field header.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.firstFlag ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.secondFlag ? 1 : 0);
        ParcelWriter.writeIntArray(parcel, 4, this.values, false);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.count);
        ParcelWriter.writeIntArray(parcel, 6, this.extraValues, false);
        ParcelWriter.finishObject(header, parcel);
    }
}
