/*
 * Creates, drops and checks the SQLite schema of the mobile database. The schema is a clients
 * table, four child tables tied to clients.id with cascading delete, and a room_master_table row
 * holding the identity hash. createAllTables and dropAllTables run fixed SQL through
 * SetConverter.d. onOpen switches on foreign-key enforcement before passing the connection to the
 * database's s method, and onPostMigrate hands the connection to FlowHelper.A. onValidateSchema
 * builds the expected description of each table, reads the actual one from the connection and
 * compares them table by table, stopping at the first mismatch.
 */
package unnamed;

import com.ixvenix.psyclock.mobile.data.db.MobileDb_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public final class MobileDbOpenHelperDelegate extends p81 {
    /**
     * Used only in onOpen, where it receives each opened connection.
     */
    public final MobileDb_Impl database;

    /**
     * The base gets 4 and two hash strings; the first is the same hash that createAllTables writes
     * into room_master_table.
     */
    public MobileDbOpenHelperDelegate(MobileDb_Impl database) {
        super(4, "bce3518922ba1e79f6d4ac7c15af929a", "ddc0b23415efbb3a440ec61d59095cf4");
        this.database = database;
    }

    @Override
    public final void createAllTables(tv3 connection) {
        // getClass() on the connection fails fast with a NullPointerException when it is null;
        // every override starts with it.
        connection.getClass();
        // Each statement uses IF NOT EXISTS, so tables and indices already present are left as
        // they are instead of causing an error.
        SetConverter.d(connection, "CREATE TABLE IF NOT EXISTS `clients` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `tags` TEXT NOT NULL, `notes` TEXT NOT NULL, `createdAtUtcMs` INTEGER NOT NULL, `updatedAtUtcMs` INTEGER NOT NULL)");
        // The child tables point at clients(id) with ON DELETE CASCADE, so removing a client
        // removes its attachments, notes, report runs and consent, but SQLite applies this only on
        // connections where foreign keys are on, see onOpen.
        SetConverter.d(connection, "CREATE TABLE IF NOT EXISTS `client_attachments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `clientId` INTEGER NOT NULL, `name` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `imageData` BLOB NOT NULL, `createdAtUtcMs` INTEGER NOT NULL, FOREIGN KEY(`clientId`) REFERENCES `clients`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SetConverter.d(connection, "CREATE INDEX IF NOT EXISTS `index_client_attachments_clientId` ON `client_attachments` (`clientId`)");
        SetConverter.d(connection, "CREATE TABLE IF NOT EXISTS `session_notes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `clientId` INTEGER NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `createdAtUtcMs` INTEGER NOT NULL, FOREIGN KEY(`clientId`) REFERENCES `clients`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SetConverter.d(connection, "CREATE INDEX IF NOT EXISTS `index_session_notes_clientId` ON `session_notes` (`clientId`)");
        SetConverter.d(connection, "CREATE INDEX IF NOT EXISTS `index_session_notes_createdAtUtcMs` ON `session_notes` (`createdAtUtcMs`)");
        SetConverter.d(connection, "CREATE TABLE IF NOT EXISTS `report_runs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `clientId` INTEGER NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `sourceSessionCount` INTEGER NOT NULL, `createdAtUtcMs` INTEGER NOT NULL, FOREIGN KEY(`clientId`) REFERENCES `clients`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SetConverter.d(connection, "CREATE INDEX IF NOT EXISTS `index_report_runs_clientId` ON `report_runs` (`clientId`)");
        SetConverter.d(connection, "CREATE INDEX IF NOT EXISTS `index_report_runs_type` ON `report_runs` (`type`)");
        SetConverter.d(connection, "CREATE TABLE IF NOT EXISTS `ai_consents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `client_id` INTEGER NOT NULL, `signed_at_utc_ms` INTEGER NOT NULL, FOREIGN KEY(`client_id`) REFERENCES `clients`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The unique index on client_id allows at most one ai_consents row per client; a plain
        // insert of a second one fails with a constraint error.
        SetConverter.d(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_ai_consents_client_id` ON `ai_consents` (`client_id`)");
        SetConverter.d(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // room_master_table keeps one row under id 42; INSERT OR REPLACE overwrites it, so
        // repeating this run stores the hash again instead of failing on the key.
        SetConverter.d(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bce3518922ba1e79f6d4ac7c15af929a')");
    }

    @Override
    public final void dropAllTables(tv3 connection) {
        connection.getClass();
        // Only the five app tables are dropped; room_master_table stays, and nothing is re-created
        // here.
        SetConverter.d(connection, "DROP TABLE IF EXISTS `clients`");
        SetConverter.d(connection, "DROP TABLE IF EXISTS `client_attachments`");
        SetConverter.d(connection, "DROP TABLE IF EXISTS `session_notes`");
        SetConverter.d(connection, "DROP TABLE IF EXISTS `report_runs`");
        SetConverter.d(connection, "DROP TABLE IF EXISTS `ai_consents`");
    }

    @Override
    public final void onCreate(tv3 connection) {
        connection.getClass();
    }

    @Override
    public final void onOpen(tv3 connection) {
        connection.getClass();
        // SQLite keeps foreign-key enforcement per connection and off by default, so it is set on
        // every open; without it the CASCADE deletes would not happen.
        SetConverter.d(connection, "PRAGMA foreign_keys = ON");
        database.s(connection);
    }

    @Override
    public final void onPreMigrate(tv3 connection) {
        connection.getClass();
    }

    @Override
    public final void onPostMigrate(tv3 connection) {
        connection.getClass();
        FlowHelper.A(connection);
    }

    /**
     * Returns a qu3 with false and a message naming the table, its entity class and the expected
     * and found descriptions for the first table that differs, or qu3(null, true) when all five
     * match; tables after a mismatch are not checked.
     */
    @Override
    public final qu3 onValidateSchema(tv3 connection) {
        connection.getClass();
        // Each expected description repeats what createAllTables declares, so a column, key or
        // index change must be made in both places or this check reports that table.
        Map clientsColumns = new LinkedHashMap<>();
        // The first dm4 value is 1 only for id, the PRIMARY KEY column of the CREATE statement,
        // and 0 for the other columns.
        clientsColumns.put("id", new dm4(1, 1, "id", "INTEGER", null, true));
        clientsColumns.put("name", new dm4(0, 1, "name", "TEXT", null, true));
        clientsColumns.put("tags", new dm4(0, 1, "tags", "TEXT", null, true));
        clientsColumns.put("notes", new dm4(0, 1, "notes", "TEXT", null, true));
        clientsColumns.put("createdAtUtcMs", new dm4(0, 1, "createdAtUtcMs", "INTEGER", null, true));
        clientsColumns.put("updatedAtUtcMs", new dm4(0, 1, "updatedAtUtcMs", "INTEGER", null, true));
        // clients is the parent table and declares no foreign keys or indices, so both expected
        // sets stay empty.
        LinkedHashSet clientsForeignKeys = new LinkedHashSet<>();
        LinkedHashSet clientsIndices = new LinkedHashSet<>();
        gm4 clientsExpected = new gm4("clients", clientsColumns, clientsForeignKeys, clientsIndices);
        // SettingsIconCache.k is given the connection and table name, and its result is compared
        // with equals against the expected description.
        gm4 clientsFound = SettingsIconCache.k(connection, "clients");
        if (!clientsExpected.equals(clientsFound)) {
            // The expected and found descriptions enter the message through string concatenation,
            // so their toString output is what gets shown.
            return new qu3("clients(com.ixvenix.psyclock.mobile.data.db.ClientEntity).\n Expected:\n" + clientsExpected + "\n Found:\n" + clientsFound, false);
        }
        Map attachmentsColumns = new LinkedHashMap<>();
        attachmentsColumns.put("id", new dm4(1, 1, "id", "INTEGER", null, true));
        attachmentsColumns.put("clientId", new dm4(0, 1, "clientId", "INTEGER", null, true));
        attachmentsColumns.put("name", new dm4(0, 1, "name", "TEXT", null, true));
        attachmentsColumns.put("mimeType", new dm4(0, 1, "mimeType", "TEXT", null, true));
        attachmentsColumns.put("imageData", new dm4(0, 1, "imageData", "BLOB", null, true));
        attachmentsColumns.put("createdAtUtcMs", new dm4(0, 1, "createdAtUtcMs", "INTEGER", null, true));
        LinkedHashSet attachmentsForeignKeys = new LinkedHashSet<>();
        // The two action strings are the ones in the CREATE statement (ON DELETE CASCADE, ON
        // UPDATE NO ACTION), followed by the local and referenced column lists.
        attachmentsForeignKeys.add(new em4("clients", "CASCADE", "NO ACTION", CollectionUtils.W("clientId"), CollectionUtils.W("id")));
        LinkedHashSet attachmentsIndices = new LinkedHashSet<>();
        // fm4 takes the index name, its columns, their ASC sort orders and a flag that is false
        // for every index except the unique one on ai_consents.
        attachmentsIndices.add(new fm4("index_client_attachments_clientId", CollectionUtils.W("clientId"), CollectionUtils.W("ASC"), false));
        gm4 attachmentsExpected = new gm4("client_attachments", attachmentsColumns, attachmentsForeignKeys, attachmentsIndices);
        gm4 attachmentsFound = SettingsIconCache.k(connection, "client_attachments");
        if (!attachmentsExpected.equals(attachmentsFound)) {
            return new qu3("client_attachments(com.ixvenix.psyclock.mobile.data.db.ClientAttachmentEntity).\n Expected:\n" + attachmentsExpected + "\n Found:\n" + attachmentsFound, false);
        }
        Map notesColumns = new LinkedHashMap<>();
        notesColumns.put("id", new dm4(1, 1, "id", "INTEGER", null, true));
        notesColumns.put("clientId", new dm4(0, 1, "clientId", "INTEGER", null, true));
        notesColumns.put("title", new dm4(0, 1, "title", "TEXT", null, true));
        notesColumns.put("body", new dm4(0, 1, "body", "TEXT", null, true));
        notesColumns.put("createdAtUtcMs", new dm4(0, 1, "createdAtUtcMs", "INTEGER", null, true));
        LinkedHashSet notesForeignKeys = new LinkedHashSet<>();
        notesForeignKeys.add(new em4("clients", "CASCADE", "NO ACTION", CollectionUtils.W("clientId"), CollectionUtils.W("id")));
        LinkedHashSet notesIndices = new LinkedHashSet<>();
        notesIndices.add(new fm4("index_session_notes_clientId", CollectionUtils.W("clientId"), CollectionUtils.W("ASC"), false));
        // session_notes expects two indices, one on the foreign key column and one on
        // createdAtUtcMs, as created above.
        notesIndices.add(new fm4("index_session_notes_createdAtUtcMs", CollectionUtils.W("createdAtUtcMs"), CollectionUtils.W("ASC"), false));
        gm4 notesExpected = new gm4("session_notes", notesColumns, notesForeignKeys, notesIndices);
        gm4 notesFound = SettingsIconCache.k(connection, "session_notes");
        if (!notesExpected.equals(notesFound)) {
            return new qu3("session_notes(com.ixvenix.psyclock.mobile.data.db.SessionNoteEntity).\n Expected:\n" + notesExpected + "\n Found:\n" + notesFound, false);
        }
        Map reportsColumns = new LinkedHashMap<>();
        reportsColumns.put("id", new dm4(1, 1, "id", "INTEGER", null, true));
        reportsColumns.put("clientId", new dm4(0, 1, "clientId", "INTEGER", null, true));
        reportsColumns.put("type", new dm4(0, 1, "type", "TEXT", null, true));
        reportsColumns.put("title", new dm4(0, 1, "title", "TEXT", null, true));
        reportsColumns.put("content", new dm4(0, 1, "content", "TEXT", null, true));
        reportsColumns.put("sourceSessionCount", new dm4(0, 1, "sourceSessionCount", "INTEGER", null, true));
        reportsColumns.put("createdAtUtcMs", new dm4(0, 1, "createdAtUtcMs", "INTEGER", null, true));
        LinkedHashSet reportsForeignKeys = new LinkedHashSet<>();
        reportsForeignKeys.add(new em4("clients", "CASCADE", "NO ACTION", CollectionUtils.W("clientId"), CollectionUtils.W("id")));
        LinkedHashSet reportsIndices = new LinkedHashSet<>();
        reportsIndices.add(new fm4("index_report_runs_clientId", CollectionUtils.W("clientId"), CollectionUtils.W("ASC"), false));
        reportsIndices.add(new fm4("index_report_runs_type", CollectionUtils.W("type"), CollectionUtils.W("ASC"), false));
        gm4 reportsExpected = new gm4("report_runs", reportsColumns, reportsForeignKeys, reportsIndices);
        gm4 reportsFound = SettingsIconCache.k(connection, "report_runs");
        if (!reportsExpected.equals(reportsFound)) {
            return new qu3("report_runs(com.ixvenix.psyclock.mobile.data.db.ReportRunEntity).\n Expected:\n" + reportsExpected + "\n Found:\n" + reportsFound, false);
        }
        Map consentsColumns = new LinkedHashMap<>();
        consentsColumns.put("id", new dm4(1, 1, "id", "INTEGER", null, true));
        consentsColumns.put("client_id", new dm4(0, 1, "client_id", "INTEGER", null, true));
        consentsColumns.put("signed_at_utc_ms", new dm4(0, 1, "signed_at_utc_ms", "INTEGER", null, true));
        LinkedHashSet consentsForeignKeys = new LinkedHashSet<>();
        // Unlike the other child tables, the foreign key here is on client_id, the snake_case name
        // used in its CREATE statement.
        consentsForeignKeys.add(new em4("clients", "CASCADE", "NO ACTION", CollectionUtils.W("client_id"), CollectionUtils.W("id")));
        LinkedHashSet consentsIndices = new LinkedHashSet<>();
        // true marks this index as unique, matching CREATE UNIQUE INDEX above.
        consentsIndices.add(new fm4("index_ai_consents_client_id", CollectionUtils.W("client_id"), CollectionUtils.W("ASC"), true));
        gm4 consentsExpected = new gm4("ai_consents", consentsColumns, consentsForeignKeys, consentsIndices);
        gm4 consentsFound = SettingsIconCache.k(connection, "ai_consents");
        if (!consentsExpected.equals(consentsFound)) {
            return new qu3("ai_consents(com.ixvenix.psyclock.mobile.data.db.AiConsentEntity).\n Expected:\n" + consentsExpected + "\n Found:\n" + consentsFound, false);
        }
        // Reached only when all five tables matched; success carries no message.
        return new qu3(null, true);
    }
}
