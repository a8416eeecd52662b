/*
 * Parcelable record of eleven item fields, written to a Parcel as a header-framed object with
 * numbered fields. Strings are written by ParcelWriter.writeString. The two booleans and the int
 * get an explicit header followed by a raw int. The CREATOR must read the same field numbers and
 * types back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemInfo extends ParcelBase {

    /**
     * Created through CreatorFactory with selector 4; the matching reader is chosen by that
     * selector.
     */
    public static final Parcelable.Creator<ItemInfo> CREATOR =
            new CreatorFactory(4);
    public final String category;
    public final String description;
    public final boolean enabled;
    public final String footer;
    public final String label;
    /**
     * The only mutable field, so the priority written to the parcel is its value at write time.
     */
    public int priority;
    public final String subtitle;
    public final String summary;
    public final String tag;
    public final String title;
    public final boolean visible;

    public ItemInfo(String title, String subtitle, String summary, String description, boolean enabled, String label, boolean visible, String tag, int priority, String category, String footer) {
        this.title = title;
        this.subtitle = subtitle;
        this.summary = summary;
        this.description = description;
        this.enabled = enabled;
        this.label = label;
        this.visible = visible;
        this.tag = tag;
        this.priority = priority;
        this.category = category;
        this.footer = footer;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Opens the object header and returns its start position. finishObjectHeader uses that
        // position to close the object, so every field must be written between the two calls.
        int start = ParcelWriter.beginObjectHeader(20293, dest);
        // Field numbers 1 to 11 follow the constructor order, and changing any number breaks
        // reading of parcels written earlier.
        ParcelWriter.writeString(dest, 1, this.title, false);
        ParcelWriter.writeString(dest, 2, this.subtitle, false);
        ParcelWriter.writeString(dest, 3, this.summary, false);
        ParcelWriter.writeString(dest, 4, this.description, false);
        // A header of size 4 precedes each raw int, and booleans are encoded as 1 for true and 0
        // for false.
        ParcelWriter.writeHeader(dest, 5, 4);
        dest.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeString(dest, 6, this.label, false);
        ParcelWriter.writeHeader(dest, 7, 4);
        dest.writeInt(this.visible ? 1 : 0);
        ParcelWriter.writeString(dest, 8, this.tag, false);
        int i = this.priority;
        ParcelWriter.writeHeader(dest, 9, 4);
        dest.writeInt(i);
        ParcelWriter.writeString(dest, 10, this.category, false);
        ParcelWriter.writeString(dest, 11, this.footer, false);
        ParcelWriter.finishObjectHeader(start, dest);
    }
}
