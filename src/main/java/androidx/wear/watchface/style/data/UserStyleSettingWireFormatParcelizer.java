/*
 * Moves a UserStyleSettingWireFormat through a VersionedParcel field by field, each under its own
 * numeric field id. Fields d, e, f, g, h and i take ids 1 to 6, and the lists and bundle j, k, l
 * and m take ids 100 to 103. read starts from a new instance and passes each field's current value
 * along with its id. write visits the same fields in the same sequence.
 */
package androidx.wear.watchface.style.data;

import android.graphics.drawable.Icon;

import androidx.versionedparcelable.VersionedParcel;

public final class UserStyleSettingWireFormatParcelizer {
    public static UserStyleSettingWireFormat read(VersionedParcel parcel) {
        UserStyleSettingWireFormat userStyleSettingWireFormat = new UserStyleSettingWireFormat();
        userStyleSettingWireFormat.d = parcel.readString(userStyleSettingWireFormat.d, 1);

        userStyleSettingWireFormat.j = parcel.readList(userStyleSettingWireFormat.j, 100);

        userStyleSettingWireFormat.k = parcel.readList(userStyleSettingWireFormat.k, 101);

        userStyleSettingWireFormat.l = parcel.readBundle(userStyleSettingWireFormat.l, 102);

        userStyleSettingWireFormat.m = parcel.readList(userStyleSettingWireFormat.m, 103);

        userStyleSettingWireFormat.e = parcel.readCharSequence(userStyleSettingWireFormat.e, 2);

        userStyleSettingWireFormat.f = parcel.readCharSequence(userStyleSettingWireFormat.f, 3);

        // g is read as a generic Parcelable and then cast, so the value stored under id 4 must be
        // an Icon.
        userStyleSettingWireFormat.g = (Icon) parcel.readParcelable(userStyleSettingWireFormat.g, 4);
        userStyleSettingWireFormat.h = parcel.readInt(userStyleSettingWireFormat.h, 5);

        userStyleSettingWireFormat.i = parcel.readList(userStyleSettingWireFormat.i, 6);
        return userStyleSettingWireFormat;
    }

    public static void write(UserStyleSettingWireFormat userStyleSettingWireFormat, VersionedParcel parcel) {
        // When adding a field, give it an unused id and add it to both read and write.
        parcel.setSerializationFlags(false, false);

        parcel.writeString(userStyleSettingWireFormat.d, 1);

        parcel.writeList(userStyleSettingWireFormat.j, 100);

        parcel.writeList(userStyleSettingWireFormat.k, 101);

        parcel.writeBundle(userStyleSettingWireFormat.l, 102);

        parcel.writeList(userStyleSettingWireFormat.m, 103);

        parcel.writeCharSequence(userStyleSettingWireFormat.e, 2);

        parcel.writeCharSequence(userStyleSettingWireFormat.f, 3);

        parcel.writeParcelable(userStyleSettingWireFormat.g, 4);

        parcel.writeInt(userStyleSettingWireFormat.h, 5);

        parcel.writeList(userStyleSettingWireFormat.i, 6);
    }
}
