/*
 * Moves a UserStyleFlavorsWireFormat through a VersionedParcel as a single list, field d under field
 * id 1; read builds a new instance and passes its initial d along with the id.
 */
package androidx.wear.watchface.style.data;

import androidx.versionedparcelable.VersionedParcel;

public final class UserStyleFlavorsWireFormatParcelizer {
    public static UserStyleFlavorsWireFormat read(VersionedParcel parcel) {
        UserStyleFlavorsWireFormat userStyleFlavorsWireFormat = new UserStyleFlavorsWireFormat();
        userStyleFlavorsWireFormat.d = parcel.readList(userStyleFlavorsWireFormat.d, 1);
        return userStyleFlavorsWireFormat;
    }

    public static void write(UserStyleFlavorsWireFormat userStyleFlavorsWireFormat, VersionedParcel parcel) {
        parcel.setSerializationFlags(false, false);
        parcel.writeList(userStyleFlavorsWireFormat.d, 1);
    }
}
