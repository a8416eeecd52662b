/*
 * Wraps a PendingIntent so it can be written to a Parcel as field 1 of a framed object.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentParcel extends ParcelBase {
    public static final Parcelable.Creator<PendingIntentParcel> CREATOR = new SafeParcelCreator(17);
    public final PendingIntent pendingIntent;

    public PendingIntentParcel(PendingIntent pendingIntent) {
        CharCaseUtils.checkNotNull(pendingIntent);
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value returned by beginObject must be passed to finishObject after the fields are
        // written, to close the same frame.
        int y = ParcelWriter.beginObject(20293, dest);
        ParcelWriter.writeParcelable(dest, 1, this.pendingIntent, flags, false);
        ParcelWriter.finishObject(y, dest);
    }
}
