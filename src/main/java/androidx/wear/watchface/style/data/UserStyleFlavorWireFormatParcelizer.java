/*
 * Moves a UserStyleFlavorWireFormat through a VersionedParcel: d as a string under field id 1, e as a
 * nested versioned UserStyleWireFormat under id 2, and f as a map under id 3. read fills a new
 * instance, and write must use the same ids for read to find each value again.
 */
package androidx.wear.watchface.style.data;

import androidx.versionedparcelable.VersionedParcel;

public final class UserStyleFlavorWireFormatParcelizer {
    public static UserStyleFlavorWireFormat read(VersionedParcel parcel) {
        UserStyleFlavorWireFormat userStyleFlavorWireFormat = new UserStyleFlavorWireFormat();
        userStyleFlavorWireFormat.d = parcel.readString(userStyleFlavorWireFormat.d, 1);
        userStyleFlavorWireFormat.e =
                (UserStyleWireFormat) parcel.readVersionedParcelable(userStyleFlavorWireFormat.e, 2);
        userStyleFlavorWireFormat.f = parcel.readMap(userStyleFlavorWireFormat.f, 3);
        return userStyleFlavorWireFormat;
    }

    public static void write(UserStyleFlavorWireFormat userStyleFlavorWireFormat, VersionedParcel parcel) {
        parcel.setSerializationFlags(false, false);
        parcel.writeString(userStyleFlavorWireFormat.d, 1);
        parcel.writeVersionedParcelable(userStyleFlavorWireFormat.e, 2);
        parcel.writeMap(userStyleFlavorWireFormat.f, 3);
    }
}
