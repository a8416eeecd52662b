/*
 * A Parcelable pair of a level and an enabled flag, written as a header-framed object in which the
 * boolean travels as the int 1 or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SettingsParcel extends ParcelBase {
    public static final Parcelable.Creator<SettingsParcel> CREATOR = new IndexedParcelCreator(24);
    public final boolean enabled;
    public final int level;

    public SettingsParcel(int level, boolean enabled) {
        this.level = level;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields 2 and 3 are each written as a 4-byte int inside the object header.
        int headerStart = ParcelWriter.beginHeader(20293, parcel);

        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.level);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        // The start position returned by beginHeader is passed back here, so every field write
        // must sit between these two calls.
        ParcelWriter.finishHeader(headerStart, parcel);
    }
}
