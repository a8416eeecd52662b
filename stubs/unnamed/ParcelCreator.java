// Stands in for an R8-merged Parcelable.Creator picked by id; id 4 reads a LazyIndexKey (its index).
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    public final int id;

    public ParcelCreator(int id) {
        this.id = id;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        if (id == 4) {
            return new LazyIndexKey(source.readInt());
        }
        throw new IllegalStateException("No parcel creator " + id);
    }

    @Override
    public Object[] newArray(int size) {
        if (id == 4) {
            return new LazyIndexKey[size];
        }
        throw new IllegalStateException("No parcel creator " + id);
    }
}
