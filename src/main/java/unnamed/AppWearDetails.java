/*
 * Parcelable value that records whether an app is a watch face and lists its watch face
 * categories. Equality and hashing use both fields. writeToParcel writes an object header, then
 * field 1 as a four-byte int holding the flag and field 2 as a list, and then closes the header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AppWearDetails extends ParcelBase {

    public static final Parcelable.Creator<AppWearDetails> CREATOR = new ParcelCreator(24);

    public final boolean watchface;

    public final List watchfaceCategories;

    public AppWearDetails(ArrayList watchfaceCategories, boolean watchface) {
        this.watchface = watchface;
        this.watchfaceCategories = watchfaceCategories;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Requires the exact same class, not a subclass.
        if (obj == null || AppWearDetails.class != obj.getClass()) {
            return false;
        }

        AppWearDetails appWearDetails = (AppWearDetails) obj;
        return this.watchface == appWearDetails.watchface && Objects.equals(this.watchfaceCategories, appWearDetails.watchfaceCategories);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.watchface, this.watchfaceCategories);
    }

    @Override
    public final String toString() {
        return "AppWearDetailsParcelable{isWatchface=" + this.watchface + ", watchfaceCategories=" + String.valueOf(this.watchfaceCategories) + "}";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position must be passed to finishObjectHeader after every field has been
        // written.
        int i = ParcelWriter.beginObjectHeader(20293, dest);

        ParcelWriter.writeHeader(dest, 1, 4);
        // The flag is written as 1 for true and 0 for false.
        dest.writeInt(this.watchface ? 1 : 0);

        ParcelWriter.writeList(dest, 2, this.watchfaceCategories);
        ParcelWriter.finishObjectHeader(i, dest);
    }
}
