/*
 * Parcelable holder for a list of data-item filters. It compares, hashes and prints itself by that
 * list alone and writes it to a parcel as a single field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.wearable.zzak;
import com.google.android.gms.internal.wearable.zzam;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DataItemFilterList extends ParcelBase {
    public static final Parcelable.Creator<DataItemFilterList> CREATOR = new ParcelCreator(14);
    public final List filters;

    public DataItemFilterList(ArrayList arrayList) {
        this.filters = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof DataItemFilterList)) {
            return false;
        }
        DataItemFilterList dataItemFilterList = (DataItemFilterList) obj;
        // Only filters is compared, and Objects.equals treats two null lists as equal.
        return Objects.equals(filters, dataItemFilterList.filters);
    }

    @Override
    public final int hashCode() {
        // Objects.hash wraps the list in a one-element array, so the result is 31 plus the list's
        // hash, or 31 for a null list.
        return Objects.hash(filters);
    }

    @Override
    public final String toString() {
        zzak helper = zzam.zza(this);
        helper.zzb("dataItemFilters", filters);
        return helper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The list is written as field 1, between beginHeader and finishHeader, which receives the
        // position that beginHeader returned.
        int beginHeader = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeList(parcel, 1, filters, false);
        ParcelWriter.finishHeader(beginHeader, parcel);
    }
}
