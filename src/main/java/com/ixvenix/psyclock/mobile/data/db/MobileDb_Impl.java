/*
 * Concrete database that builds each of its five DAOs on demand and supplies the base class with
 * its schema hooks. The constructor wraps one factory per DAO in a holder, and each accessor reads
 * that holder's value and casts it. The other overrides report no automatic migrations, no
 * migration specs and no type converters. They also register the five tables for change tracking.
 */
package com.ixvenix.psyclock.mobile.data.db;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.AiConsentDao;
import unnamed.ClassRefs;
import unnamed.ClientAttachmentDao;
import unnamed.ClientDao;
import unnamed.EmptyListHolder;
import unnamed.KotlinClassRef;
import unnamed.LazyValue;
import unnamed.MobileDbDaoFactory;
import unnamed.MobileDbOpenDelegate;
import unnamed.OpenDelegate;
import unnamed.ReportRunDao;
import unnamed.SessionNoteDao;
import unnamed.TableInvalidationTracker;

public final class MobileDb_Impl extends MobileDb {
    /**
     * One holder per DAO. All five are created in the constructor, and their values are read only
     * in the matching accessor.
     */
    public final LazyValue clientDaoHolder;
    public final LazyValue clientAttachmentDaoHolder;
    public final LazyValue sessionNoteDaoHolder;
    public final LazyValue reportRunDaoHolder;
    public final LazyValue aiConsentDaoHolder;

    public MobileDb_Impl() {
        // Each factory receives this database and a distinct index from 0 to 4, one index per
        // holder.
        MobileDbDaoFactory clientDaoFactory = new MobileDbDaoFactory(this, 0);
        clientDaoHolder = new LazyValue(clientDaoFactory);
        MobileDbDaoFactory clientAttachmentDaoFactory = new MobileDbDaoFactory(this, 1);
        clientAttachmentDaoHolder = new LazyValue(clientAttachmentDaoFactory);
        MobileDbDaoFactory sessionNoteDaoFactory = new MobileDbDaoFactory(this, 2);
        sessionNoteDaoHolder = new LazyValue(sessionNoteDaoFactory);
        MobileDbDaoFactory reportRunDaoFactory = new MobileDbDaoFactory(this, 3);
        reportRunDaoHolder = new LazyValue(reportRunDaoFactory);
        MobileDbDaoFactory aiConsentDaoFactory = new MobileDbDaoFactory(this, 4);
        aiConsentDaoHolder = new LazyValue(aiConsentDaoFactory);
    }

    @Override
    public final ReportRunDao reportRunDao() {
        // The cast succeeds only if the holder's factory yields a ReportRunDao; otherwise a
        // ClassCastException is thrown here.
        return (ReportRunDao) reportRunDaoHolder.getValue();
    }

    @Override
    public final SessionNoteDao sessionNoteDao() {
        return (SessionNoteDao) sessionNoteDaoHolder.getValue();
    }

    @Override
    public final List createAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public final TableInvalidationTracker createInvalidationTracker() {
        // Both maps stay empty, so no shadow or view tables are mapped to the five tracked tables
        // named below.
        LinkedHashMap shadowTables = new LinkedHashMap<>();
        LinkedHashMap viewTables = new LinkedHashMap<>();
        return new TableInvalidationTracker(this, shadowTables, viewTables, "clients", "client_attachments", "session_notes", "report_runs", "ai_consents");
    }

    @Override
    public final OpenDelegate createOpenDelegate() {
        return new MobileDbOpenDelegate(this);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet<>();
    }

    // Every DAO is mapped to an empty list: none of them needs type converters.
    @Override
    public final LinkedHashMap getRequiredTypeConverterClasses() {
        // A LinkedHashMap keeps the five DAO entries in insertion order.
        LinkedHashMap typeConverters = new LinkedHashMap<>();
        KotlinClassRef clientDaoClass = ClassRefs.kotlinClass(ClientDao.class);
        // Reading Companion forces ClientDao's class to initialise, and getClass throws a
        // NullPointerException if the field is null. The result is discarded, and the same is done
        // for the four DAOs below.
        ClientDao.Companion.getClass();
        // One shared empty-list instance is the value for all five keys.
        EmptyListHolder noConverters = EmptyListHolder.INSTANCE;
        typeConverters.put(clientDaoClass, noConverters);
        KotlinClassRef clientAttachmentDaoClass = ClassRefs.kotlinClass(ClientAttachmentDao.class);
        ClientAttachmentDao.Companion.getClass();
        typeConverters.put(clientAttachmentDaoClass, noConverters);
        KotlinClassRef sessionNoteDaoClass = ClassRefs.kotlinClass(SessionNoteDao.class);
        SessionNoteDao.Companion.getClass();
        typeConverters.put(sessionNoteDaoClass, noConverters);
        KotlinClassRef reportRunDaoClass = ClassRefs.kotlinClass(ReportRunDao.class);
        ReportRunDao.Companion.getClass();
        typeConverters.put(reportRunDaoClass, noConverters);
        KotlinClassRef aiConsentDaoClass = ClassRefs.kotlinClass(AiConsentDao.class);
        AiConsentDao.Companion.getClass();
        typeConverters.put(aiConsentDaoClass, noConverters);
        return typeConverters;
    }

    @Override
    public final AiConsentDao aiConsentDao() {
        return (AiConsentDao) aiConsentDaoHolder.getValue();
    }

    @Override
    public final ClientAttachmentDao clientAttachmentDao() {
        return (ClientAttachmentDao) clientAttachmentDaoHolder.getValue();
    }

    @Override
    public final ClientDao clientDao() {
        return (ClientDao) clientDaoHolder.getValue();
    }
}
