/*
 * Wraps an int index as a Parcelable key that compares, hashes and parcels by that index alone.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LazyIndexKey implements Parcelable {
    public static final Parcelable.Creator<LazyIndexKey> CREATOR = new ParcelCreator(4);
    public final int index;

    public LazyIndexKey(int index) {
        this.index = index;
    }

    @Override
    public final int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public final boolean equals( Object obj) {
        if (this == obj) {
            return true;
        }
        // Two keys are equal exactly when their indexes match, regardless of identity.
        return (obj instanceof LazyIndexKey) && this.index == ((LazyIndexKey) obj).index;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the index itself, so index 5 hashes to 5, consistent with
        // equals.
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        // Starts with "DefaultLazyKey(index=" and lets appendAndClose add the index and ')'.
        return LocaleStringKt.appendAndClose(
                new StringBuilder("DefaultLazyKey(index="),
                this.index,
                ')');
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Only the int is written, so the creator must read back exactly one int.
        dest.writeInt(this.index);
    }
}
