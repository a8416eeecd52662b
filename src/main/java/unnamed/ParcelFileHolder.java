/*
 * Parcelable pairing an int code with a ParcelFileDescriptor; CREATOR rebuilds instances, and
 * writeToParcel writes the code as field 2 and the descriptor as field 3 inside one header block.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class ParcelFileHolder extends ParcelBase {
   public static final Parcelable.Creator<ParcelFileHolder> CREATOR = new ParcelFileHolderCreator(5);
   public final int code;
   public final ParcelFileDescriptor fileDescriptor;

   public ParcelFileHolder(int code, ParcelFileDescriptor fileDescriptor) {
      this.code = code;
      this.fileDescriptor = fileDescriptor;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The value returned here must be passed to finishHeader after every field is written, so
      // new fields belong between these two calls.
      int header = ParcelWriter.beginHeader(20293, parcel);
      ParcelWriter.writeHeader(parcel, 2, 4);
      parcel.writeInt(this.code);
      ParcelWriter.writeParcelable(parcel, 3, this.fileDescriptor, flags | 1, false);
      ParcelWriter.finishHeader(header, parcel);
   }
}
