/*
 * Moves a UserStyleSchemaWireFormat through a VersionedParcel as one list, field d under field id 1;
 * read starts from a new instance, and write must keep id 1 so the list is found again.
 */
package androidx.wear.watchface.style.data;

import androidx.versionedparcelable.VersionedParcel;

public final class UserStyleSchemaWireFormatParcelizer {
    public static UserStyleSchemaWireFormat read(VersionedParcel parcel) {
        UserStyleSchemaWireFormat userStyleSchemaWireFormat = new UserStyleSchemaWireFormat();
        userStyleSchemaWireFormat.d = parcel.readList(userStyleSchemaWireFormat.d, 1);
        return userStyleSchemaWireFormat;
    }

    public static void write(UserStyleSchemaWireFormat userStyleSchemaWireFormat, VersionedParcel parcel) {
        parcel.setSerializationFlags(false, false);
        parcel.writeList(userStyleSchemaWireFormat.d, 1);
    }
}
