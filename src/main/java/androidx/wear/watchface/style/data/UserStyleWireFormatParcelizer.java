/*
 * Moves a UserStyleWireFormat through a VersionedParcel as one map, field d under field id 1, into a
 * fresh instance on read.
 */
package androidx.wear.watchface.style.data;

import androidx.versionedparcelable.VersionedParcel;

public final class UserStyleWireFormatParcelizer {
    public static UserStyleWireFormat read(VersionedParcel parcel) {
        UserStyleWireFormat userStyleWireFormat = new UserStyleWireFormat();
        userStyleWireFormat.d = parcel.readMap(userStyleWireFormat.d, 1);
        return userStyleWireFormat;
    }

    public static void write(UserStyleWireFormat userStyleWireFormat, VersionedParcel parcel) {
        // The first flag is true here, unlike in the other parcelizers.
        parcel.setSerializationFlags(true, false);
        parcel.writeMap(userStyleWireFormat.d, 1);
    }
}
