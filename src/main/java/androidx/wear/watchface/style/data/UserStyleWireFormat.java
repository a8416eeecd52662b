/*
 * Carries a user style as a single map d for transfer between processes; writeToParcel wraps the
 * object in a ParcelImpl, and CREATOR handles the reading side.
 */
package androidx.wear.watchface.style.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import java.util.HashMap;
import java.util.Map;

import unnamed.StyleWireFormatCreator;
import unnamed.VersionedWireFormat;

public class UserStyleWireFormat implements VersionedWireFormat, Parcelable {
    public static final Parcelable.Creator<UserStyleWireFormat> CREATOR = new StyleWireFormatCreator(0);
    public Map d;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(new ParcelImpl(this), i);
    }


    public UserStyleWireFormat () {
        this.d = new HashMap<>();
    }

    public UserStyleWireFormat (Map map) {
        this.d = new HashMap<>();
        // The caller's map is kept as is, not copied, so later changes to it show through here.
        this.d = map;
    }
}
