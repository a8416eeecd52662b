/*
 * Builds one of MobileDb's DAOs when its holder is first read: 0 clients, 1 client attachments,
 * 2 session notes, 3 report runs, 4 AI consents.
 */
package unnamed;

import com.ixvenix.psyclock.mobile.data.db.MobileDb_Impl;

import kotlin.jvm.functions.Function0;

public final class MobileDbDaoFactory implements Function0 {
    public final MobileDb_Impl db;
    public final int which;

    public MobileDbDaoFactory(MobileDb_Impl db, int which) {
        this.db = db;
        this.which = which;
    }

    @Override
    public Object invoke() {
        switch (which) {
            case 0:
                return new ClientDao_Impl(db);
            case 1:
                return new ClientAttachmentDao_Impl(db);
            case 2:
                return new SessionNoteDao_Impl(db);
            case 3:
                return new ReportRunDao_Impl(db);
            default:
                return new AiConsentDao_Impl(db);
        }
    }
}
