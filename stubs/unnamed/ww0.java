// Stands in for kotlin.jvm.internal.Intrinsics.checkNotNull (q) and Room's DBUtil.performSuspending
// (R) under the name the app uses.
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ww0 {
    public static void q(Object value) {
        Intrinsics.checkNotNull(value);
    }

    @SuppressWarnings("unchecked")
    public static Object R(tr0 continuation, Function1 block, RoomDatabase database, boolean readOnly, boolean inTransaction) {
        return DBUtil.performSuspending(database, readOnly, inTransaction, block, continuation);
    }

    /** The cached AutoMirrored.Filled.ArrowBack icon (a material icon cache merged here). */
    public static qw1 h;
}
