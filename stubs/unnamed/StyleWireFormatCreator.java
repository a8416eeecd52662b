/*
 * Stand-in name: the Parcelable.Creator of UserStyleWireFormat; reads the ParcelImpl that
 * writeToParcel wrote and unwraps it through androidx.versionedparcelable.ParcelUtils.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelUtils;
import androidx.wear.watchface.style.data.UserStyleWireFormat;

public final class StyleWireFormatCreator implements Parcelable.Creator<UserStyleWireFormat> {
    public StyleWireFormatCreator(int kind) {
    }

    @Override
    public UserStyleWireFormat createFromParcel(Parcel parcel) {
        return ParcelUtils.fromParcelable(parcel.readParcelable(getClass().getClassLoader()));
    }

    @Override
    public UserStyleWireFormat[] newArray(int size) {
        return new UserStyleWireFormat[size];
    }
}
