/*
 * Declares the app's database as an abstract base that exposes one accessor per DAO and leaves
 * building them to a subclass.
 */
package com.ixvenix.psyclock.mobile.data.db;

import unnamed.AiConsentDao;
import unnamed.BaseDatabase;
import unnamed.ClientAttachmentDao;
import unnamed.ClientDao;
import unnamed.MobileDbCompanion;
import unnamed.ReportRunDao;
import unnamed.SessionNoteDao;

public abstract class MobileDb extends BaseDatabase {
    /**
     * Volatile, so a reference written by one thread is seen by every other thread.
     */
    public static volatile MobileDb instance;
    public static final MobileDbCompanion Companion = new MobileDbCompanion();

    public abstract ReportRunDao reportRunDao();

    public abstract SessionNoteDao sessionNoteDao();

    public abstract AiConsentDao aiConsentDao();

    public abstract ClientAttachmentDao clientAttachmentDao();

    public abstract ClientDao clientDao();
}
