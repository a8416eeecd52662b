/*
 * Stand-in name: the Parcelable.Creator of UserStyleSettingWireFormat; reads the ParcelImpl that
 * writeToParcel wrote and unwraps it through androidx.versionedparcelable.ParcelUtils.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelUtils;
import androidx.wear.watchface.style.data.UserStyleSettingWireFormat;

public final class SettingWireFormatCreator implements Parcelable.Creator<UserStyleSettingWireFormat> {
    public SettingWireFormatCreator(int kind) {
    }

    @Override
    public UserStyleSettingWireFormat createFromParcel(Parcel parcel) {
        return ParcelUtils.fromParcelable(parcel.readParcelable(getClass().getClassLoader()));
    }

    @Override
    public UserStyleSettingWireFormat[] newArray(int size) {
        return new UserStyleSettingWireFormat[size];
    }
}
