/*
 * Carries one string through a Parcel: writeToParcel opens a header, stores the value as field 1,
 * and then closes the header using the handle returned by beginHeader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TokenParcelable extends ParcelBase {
  public static final Parcelable.Creator<TokenParcelable> CREATOR = new TokenCreator(27);
  public final String value;

  public TokenParcelable(String value) {
    this.value = value;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int header = ParcelWriter.beginHeader(20293, dest);
    ParcelWriter.writeString(dest, 1, this.value, false);
    ParcelWriter.endHeader(header, dest);
  }
}
