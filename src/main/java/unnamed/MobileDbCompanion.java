/*
 * MobileDb's companion: opens the app's database once per process (Room builds MobileDb_Impl) with
 * the SQLCipher factory keyed by DatabaseKeys, and hands the same instance to every caller.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.ixvenix.psyclock.mobile.data.db.MobileDb;

public final class MobileDbCompanion {
    public MobileDb getInstance(Context context) {
        MobileDb db = MobileDb.instance;
        if (db != null) {
            return db;
        }
        synchronized (this) {
            if (MobileDb.instance == null) {
                MobileDb.instance = Room.databaseBuilder(context.getApplicationContext(), MobileDb.class, "psyclock_mobile.db")
                        .openHelperFactory(DatabaseKeys.createSupportFactory(context)).build();
            }
            return MobileDb.instance;
        }
    }
}
