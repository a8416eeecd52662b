// Stands in for Room's RoomSQLiteQuery: hands on to the real one.
package unnamed;

import androidx.room.RoomSQLiteQuery;

public final class BoundQuery {
    public final RoomSQLiteQuery query;

    private BoundQuery(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static BoundQuery acquire(int argCount, String sql) {
        return new BoundQuery(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public void bindString(int index, String value) {
        query.bindString(index, value);
    }
}
