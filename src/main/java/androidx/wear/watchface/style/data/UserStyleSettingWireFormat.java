/*
 * Holds one user style setting for transfer between processes: id d, display name e, description
 * f, icon g, default index h, dependency list i, option list j, extras bundle l and layer list m.
 * Neither constructor sets k. As a Parcelable it wraps itself in a ParcelImpl on write and leaves
 * reading to CREATOR.
 */
package androidx.wear.watchface.style.data;

import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.SettingWireFormatCreator;
import unnamed.VersionedWireFormat;

public class UserStyleSettingWireFormat implements VersionedWireFormat, Parcelable {
    public static final Parcelable.Creator<UserStyleSettingWireFormat> CREATOR = new SettingWireFormatCreator(0);
    public String d = "";
    public CharSequence e = "";
    public CharSequence f = "";

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(new ParcelImpl(this), i);
    }


    public UserStyleSettingWireFormat () {
        this.m = new ArrayList<>();
    }

    /**
     * The layers argument replaces the list created on the line before, so m ends up as exactly
     * the caller's list, possibly null.
     */
    public UserStyleSettingWireFormat (String id, CharSequence displayName, CharSequence description,
                                       Icon icon, ArrayList options, int defaultIndex, ArrayList dependencies, Bundle extras, ArrayList layers) {
        this.m = new ArrayList<>();
        this.d = id;
        this.e = displayName;
        this.f = description;
        this.g = icon;
        this.j = options;
        this.h = defaultIndex;
        this.i = dependencies;
        this.l = extras;
        this.m = layers;
    }
    public int h;
    public List i;
    public Bundle l = null;
    public Icon g = null;
    public List m;
    public List k = null;
    public List j = new ArrayList<>();
}
