package unnamed;

import com.ixvenix.psyclock.mobile.data.db.MobileDb_Impl;

/**
 * Creates one of five database-backed objects on each invoke, choosing the type by kind. All of
 * them are built around the same MobileDb_Impl.
 */
public final class DaoFactory implements ym1 {

    public final int kind;

    public final MobileDb_Impl db;

    public DaoFactory(MobileDb_Impl db, int kind) {
        this.kind = kind;
        this.db = db;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MobileDb_Impl db = this.db;
        // Every call returns a new instance. Any kind outside 0 to 3 yields AiConsentDao.
        switch (kind) {
            case 0:
                return new TransportClient(db);
            case 1:
                return new ReportRunDao(db);
            case 2:
                return new SettingsHolder(db);
            case 3:
                return new SessionNoteDao(db);
            default:
                return new AiConsentDao(db);
        }
    }
}
