/*
 * Moves a UserStyleSchemaWireFormat through a ParcelCodec as one list, field d under field id 1;
 * read starts from a new instance, and write must keep id 1 so the list is found again.
 */
package androidx.wear.watchface.style.data;

import unnamed.ParcelCodec;

public final class UserStyleSchemaWireFormatParcelizer {
    public static UserStyleSchemaWireFormat read(ParcelCodec parcel) {
        UserStyleSchemaWireFormat userStyleSchemaWireFormat = new UserStyleSchemaWireFormat();
        userStyleSchemaWireFormat.d = parcel.readList(1, userStyleSchemaWireFormat.d);
        return userStyleSchemaWireFormat;
    }

    public static void write(UserStyleSchemaWireFormat userStyleSchemaWireFormat, ParcelCodec parcel) {
        parcel.setSerializationFlags(false, false);
        parcel.writeList(1, userStyleSchemaWireFormat.d);
    }
}
