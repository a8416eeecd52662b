// Stands in for androidx.room.util.DBUtil.dropFtsSyncTriggers under a renamed name; hands on to it.
package unnamed;

import androidx.room.util.DBUtil;

public final class FlowHelper {
    public static void A(tv3 connection) {
        DBUtil.dropFtsSyncTriggers(connection.connection);
    }
}
