package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for a single int, created from a Parcel by un5(26).
 */
public final class tp5 extends c2 {
    public static final Parcelable.Creator<tp5> CREATOR = new un5(26);

    public final int a;

    public tp5(int a) {
        this.a = a;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // ow3.y and ow3.z bracket the write, and ow3.y's return value is passed on to ow3.z. The
        // ow3.x call with 2 and 4 comes just before the int.
        int header = ow3.y(20293, parcel);
        ow3.x(parcel, 2, 4);
        parcel.writeInt(this.a);
        ow3.z(header, parcel);
    }
}
