/*
 * Wraps a PendingIntent for parcelling, with equality and hashing based only on that intent.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class PendingIntentHolder extends ParcelBase {
    public static final Parcelable.Creator<PendingIntentHolder> CREATOR = new SafeParcelCreator(25);
    public final PendingIntent pendingIntent;

    public PendingIntentHolder(PendingIntent pendingIntent) {
        // No null check is made here, so the wrapped intent may be null.
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final boolean equals( Object obj) {
        // A null or foreign argument is never equal.
        if (!(obj instanceof PendingIntentHolder)) {
            return false;
        }
        return AbstractFragment.areEqual(
                this.pendingIntent,
                ((PendingIntentHolder) obj).pendingIntent);
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array, giving 31 + the intent's hash, or 31 when the intent is
        // null.
        return Arrays.hashCode(new Object[]{this.pendingIntent});
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value returned by beginObject must reach finishObject after field 1 is written.
        int y = ParcelWriter.beginObject(20293, dest);
        ParcelWriter.writeParcelable(dest, 1, this.pendingIntent, flags, false);
        ParcelWriter.finishObject(y, dest);
    }
}
