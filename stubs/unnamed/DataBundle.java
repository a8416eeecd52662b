// Stands in for androidx.work.Data under the name the work-info mapper uses: holds the real Data.
package unnamed;

import androidx.work.Data;

public final class DataBundle {
    public static final DataBundle EMPTY = new DataBundle(Data.EMPTY);

    public final Data data;

    public DataBundle(Data data) {
        this.data = data;
    }

    /** Data.fromByteArray; null or no bytes give EMPTY. */
    public static DataBundle fromBytes(byte[] bytes) {
        return bytes == null || bytes.length == 0 ? EMPTY : new DataBundle(Data.fromByteArray(bytes));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DataBundle && ((DataBundle) other).data.equals(data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }
}
