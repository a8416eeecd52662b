// Stands in for Play services' AbstractSafeParcelable: a Parcelable whose contents describe nothing special.
package unnamed;

import android.os.Parcelable;

public abstract class c2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
