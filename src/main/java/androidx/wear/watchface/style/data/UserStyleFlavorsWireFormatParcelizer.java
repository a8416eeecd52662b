/*
 * Moves a UserStyleFlavorsWireFormat through a ParcelCodec as a single list, field d under field
 * id 1; read builds a new instance and passes its initial d along with the id.
 */
package androidx.wear.watchface.style.data;

import unnamed.ParcelCodec;

public final class UserStyleFlavorsWireFormatParcelizer {
    public static UserStyleFlavorsWireFormat read(ParcelCodec parcel) {
        UserStyleFlavorsWireFormat userStyleFlavorsWireFormat = new UserStyleFlavorsWireFormat();
        userStyleFlavorsWireFormat.d = parcel.readList(1, userStyleFlavorsWireFormat.d);
        return userStyleFlavorsWireFormat;
    }

    public static void write(UserStyleFlavorsWireFormat userStyleFlavorsWireFormat, ParcelCodec parcel) {
        parcel.setSerializationFlags(false, false);
        parcel.writeList(1, userStyleFlavorsWireFormat.d);
    }
}
