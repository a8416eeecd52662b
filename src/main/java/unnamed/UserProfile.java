/*
 * Parcelable profile record with a required id, three optional strings, an enabled flag and a
 * mode. Equality and hashing use id, label, tag, enabled and mode but leave out note. Two profiles
 * that differ only in note are therefore equal and hash alike. writeToParcel writes all six values
 * as fields 1 to 6 in constructor order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class UserProfile extends SafeParcelableBase {

    public static final Parcelable.Creator<UserProfile> CREATOR = new ProfileCreators(19);

    public final String id;

    public final String label;

    public final String note;

    public final String tag;

    public final boolean enabled;

    public final int mode;

    public UserProfile(String id, String label, String note, String tag, boolean enabled, int mode) {
        // The id must pass checkNotEmpty before anything is stored.
        CharCaseUtils.checkNotEmpty(id);
        this.id = id;
        this.label = label;
        this.note = note;
        this.tag = tag;
        this.enabled = enabled;
        this.mode = mode;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof UserProfile)) {
            return false;
        }
        UserProfile other = (UserProfile) obj;
        // The fields are compared in a different order from hashCode but cover the same five, so
        // equals and hashCode stay consistent.
        return AbstractFragment.areEqual(this.id, other.id) && AbstractFragment.areEqual(this.tag, other.tag) && AbstractFragment.areEqual(this.label, other.label) && AbstractFragment.areEqual(Boolean.valueOf(this.enabled), Boolean.valueOf(other.enabled)) && this.mode == other.mode;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.id, this.label, this.tag, Boolean.valueOf(this.enabled), Integer.valueOf(this.mode)});
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeString(parcel, 1, this.id, false);
        ParcelWriter.writeString(parcel, 2, this.label, false);
        ParcelWriter.writeString(parcel, 3, this.note, false);
        ParcelWriter.writeString(parcel, 4, this.tag, false);
        ParcelWriter.writeHeader(parcel, 5, 4);
        // enabled is written as a four-byte int, 1 or 0, after its header.
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.mode);
        ParcelWriter.finishObject(header, parcel);
    }
}
