/*
 * Runs one of many small fixed tasks against the object passed to invoke, chosen by an integer
 * code and fed a single long argument. Most codes treat that object as a StatementProvider. They
 * prepare one parameterized SQL statement over the clients, client_attachments, session_notes,
 * report_runs or ai_consents tables, bind the long as its only parameter, and close the cursor in
 * a finally block. The remaining codes draw an icon, resume a continuation, register a value spec,
 * test a pending job or store a preference. The switch fixes which object type each code expects,
 * and any failure, including a wrong argument type, is rethrown unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The operation code and argument are both final, so they alone decide what invoke does, and the
 * same instance behaves the same way each time it is invoked.
 */
public final class DbOperation implements Consumer2 {
    /**
     * Selects the switch branch. Codes 0 to 21 have their own branch, and every other value,
     * negative ones included, falls to the default branch that lists session notes.
     */
    public final int operation;
    /**
     * The single value every branch uses: a row id, client id, job id or preference value,
     * depending on the code.
     */
    public final long argument;

    public DbOperation(int operation, long argument) {
        this.operation = operation;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object arg) {
        try {
            // Returned by branches that only perform a side effect and have no value to give back.
            Unit u = Unit.INSTANCE;
            long a = this.argument;
            switch (this.operation) {
                case 0: {
                    StatementProvider db = (StatementProvider) arg;
                    // EXISTS yields exactly one row holding 1 or 0, so column 0 is read directly
                    // and 1 becomes true.
                    SqlCursor stmt = db.prepare("SELECT EXISTS(SELECT 1 FROM ai_consents WHERE client_id = ?)");
                    try {
                        stmt.bindLong(1, a);
                        if (stmt.next()) {
                            return Boolean.valueOf((int) stmt.getLong(0) != 0);
                        }
                        // Reached only if the cursor reports no row at all.
                        return Boolean.FALSE;
                    } finally {
                        stmt.close();
                    }
                }
                case 1: {
                    MeasureScope scope = (MeasureScope) arg;
                    // Reads the float stored in the high 32 bits of the constraints value and
                    // halves it. If those bits encode 48.0f, sizePx is 24.0f, and that size is
                    // used both to build the shape and by the draw block.
                    float sizePx = Float.intBitsToFloat((int) (scope.params.getConstraints() >> 32)) / 2f;
                    Shape heartShape = AddIconFactory.createShape(scope, sizePx);
                    ActionBinding binding = new ActionBinding(5, a);
                    // The draw block receives the size, the shape and a binding that carries this
                    // instance's argument.
                    return scope.draw(new IconDrawBlock(sizePx, heartShape, binding));
                }
                case 2: {
                    ActionContinuation cont = (ActionContinuation) arg;
                    // When either the action or the continuation is missing, nothing runs, yet
                    // Unit is still returned, so the caller cannot tell a skipped resume from a
                    // completed one.
                    if (cont.action != null && cont.continuation != null) {
                        Object result;
                        try {
                            result = cont.action.invoke(a);
                        } catch (Throwable t) {
                            // A throwable from the action is captured as a FailureResult instead
                            // of escaping, so the continuation is always resumed, with either the
                            // value or the failure.
                            result = new FailureResult(t);
                        }
                        cont.continuation.resumeWith(result);
                    }
                    return u;
                }
                case 3: {
                    StatementProvider db = (StatementProvider) arg;
                    // A delete runs through a single next() step whose row result is ignored.
                    // Closing in finally releases the statement even if binding or stepping
                    // throws.
                    SqlCursor stmt = db.prepare("DELETE FROM client_attachments WHERE id = ?");
                    try {
                        stmt.bindLong(1, a);
                        stmt.next();
                    } finally {
                        stmt.close();
                    }
                    return u;
                }
                case 4: {
                    StatementProvider db = (StatementProvider) arg;
                    SqlCursor stmt = db.prepare("SELECT * FROM client_attachments WHERE id = ? LIMIT 1");
                    try {
                        stmt.bindLong(1, a);
                        // Column positions are resolved by name once, before stepping, so each row
                        // is then read by index whatever order SELECT * returns the columns in.
                        int idIdx = CursorUtil.getColumnIndex(stmt, "id");
                        int clientIdIdx = CursorUtil.getColumnIndex(stmt, "clientId");
                        int nameIdx = CursorUtil.getColumnIndex(stmt, "name");
                        int mimeTypeIdx = CursorUtil.getColumnIndex(stmt, "mimeType");
                        int imageDataIdx = CursorUtil.getColumnIndex(stmt, "imageData");
                        int createdAtIdx = CursorUtil.getColumnIndex(stmt, "createdAtUtcMs");
                        // Only the first row is mapped. With no match the branch returns null
                        // rather than throwing, so callers must handle a missing attachment.
                        if (stmt.next()) {
                            long id = stmt.getLong(idIdx);
                            long clientId = stmt.getLong(clientIdIdx);
                            String name = stmt.getString(nameIdx);
                            String mimeType = stmt.getString(mimeTypeIdx);
                            byte[] imageData = stmt.getBlob(imageDataIdx);
                            long createdAt = stmt.getLong(createdAtIdx);
                            return new AttachmentData(id, clientId, name, mimeType, imageData, createdAt);
                        }
                        return null;
                    } finally {
                        stmt.close();
                    }
                }
                case 5: {
                    StatementProvider db = (StatementProvider) arg;
                    // Rows come newest first by createdAtUtcMs.
                    SqlCursor stmt = db.prepare("SELECT * FROM client_attachments WHERE clientId = ? ORDER BY createdAtUtcMs DESC");
                    try {
                        stmt.bindLong(1, a);
                        int idIdx = CursorUtil.getColumnIndex(stmt, "id");
                        int clientIdIdx = CursorUtil.getColumnIndex(stmt, "clientId");
                        int nameIdx = CursorUtil.getColumnIndex(stmt, "name");
                        int mimeTypeIdx = CursorUtil.getColumnIndex(stmt, "mimeType");
                        int imageDataIdx = CursorUtil.getColumnIndex(stmt, "imageData");
                        int createdAtIdx = CursorUtil.getColumnIndex(stmt, "createdAtUtcMs");
                        // An empty result gives an empty list, never null.
                        List result = new ArrayList();
                        while (stmt.next()) {
                            result.add(new AttachmentData(
                                    stmt.getLong(idIdx),
                                    stmt.getLong(clientIdIdx),
                                    stmt.getString(nameIdx),
                                    stmt.getString(mimeTypeIdx),
                                    stmt.getBlob(imageDataIdx),
                                    stmt.getLong(createdAtIdx)));
                        }
                        return result;
                    } finally {
                        stmt.close();
                    }
                }
                case 6: {
                    StatementProvider db = (StatementProvider) arg;
                    // Same query and mapping as code 5, so both codes return identical lists for
                    // the same client id.
                    SqlCursor stmt = db.prepare("SELECT * FROM client_attachments WHERE clientId = ? ORDER BY createdAtUtcMs DESC");
                    try {
                        stmt.bindLong(1, a);
                        int idIdx = CursorUtil.getColumnIndex(stmt, "id");
                        int clientIdIdx = CursorUtil.getColumnIndex(stmt, "clientId");
                        int nameIdx = CursorUtil.getColumnIndex(stmt, "name");
                        int mimeTypeIdx = CursorUtil.getColumnIndex(stmt, "mimeType");
                        int imageDataIdx = CursorUtil.getColumnIndex(stmt, "imageData");
                        int createdAtIdx = CursorUtil.getColumnIndex(stmt, "createdAtUtcMs");
                        List result = new ArrayList();
                        while (stmt.next()) {
                            result.add(new AttachmentData(
                                    stmt.getLong(idIdx),
                                    stmt.getLong(clientIdIdx),
                                    stmt.getString(nameIdx),
                                    stmt.getString(mimeTypeIdx),
                                    stmt.getBlob(imageDataIdx),
                                    stmt.getLong(createdAtIdx)));
                        }
                        return result;
                    } finally {
                        stmt.close();
                    }
                }
                case 7: {
                    StatementProvider db = (StatementProvider) arg;
                    // Same consent check as code 0, with the same true, false and no-row handling.
                    SqlCursor stmt = db.prepare("SELECT EXISTS(SELECT 1 FROM ai_consents WHERE client_id = ?)");
                    try {
                        stmt.bindLong(1, a);
                        if (stmt.next()) {
                            return Boolean.valueOf((int) stmt.getLong(0) != 0);
                        }
                        return Boolean.FALSE;
                    } finally {
                        stmt.close();
                    }
                }
                case 8: {
                    StatementProvider db = (StatementProvider) arg;
                    // Touches only the clients table. Codes 13, 14, 9 and 12 delete that client's
                    // attachments, notes, report runs and consents.
                    SqlCursor stmt = db.prepare("DELETE FROM clients WHERE id = ?");
                    try {
                        stmt.bindLong(1, a);
                        stmt.next();
                    } finally {
                        stmt.close();
                    }
                    return u;
                }
                case 9: {
                    StatementProvider db = (StatementProvider) arg;
                    SqlCursor stmt = db.prepare("DELETE FROM report_runs WHERE clientId = ?");
                    try {
                        stmt.bindLong(1, a);
                        stmt.next();
                    } finally {
                        stmt.close();
                    }
                    return u;
                }
                case 10: {
                    StatementProvider db = (StatementProvider) arg;
                    // LIMIT 1 keeps the cursor to one row, and no match yields null.
                    SqlCursor stmt = db.prepare("SELECT * FROM clients WHERE id = ? LIMIT 1");
                    try {
                        stmt.bindLong(1, a);
                        int idIdx = CursorUtil.getColumnIndex(stmt, "id");
                        int nameIdx = CursorUtil.getColumnIndex(stmt, "name");
                        int tagsIdx = CursorUtil.getColumnIndex(stmt, "tags");
                        int notesIdx = CursorUtil.getColumnIndex(stmt, "notes");
                        int createdAtIdx = CursorUtil.getColumnIndex(stmt, "createdAtUtcMs");
                        int updatedAtIdx = CursorUtil.getColumnIndex(stmt, "updatedAtUtcMs");
                        if (stmt.next()) {
                            long id = stmt.getLong(idIdx);
                            String name = stmt.getString(nameIdx);
                            String tags = stmt.getString(tagsIdx);
                            String notes = stmt.getString(notesIdx);
                            long createdAt = stmt.getLong(createdAtIdx);
                            long updatedAt = stmt.getLong(updatedAtIdx);
                            return new ReportSource(id, name, tags, notes, createdAt, updatedAt);
                        }
                        return null;
                    } finally {
                        stmt.close();
                    }
                }
                case 11: {
                    StatementProvider db = (StatementProvider) arg;
                    // Unlike code 10, this query has no LIMIT, but only the first returned row is
                    // mapped, so the result is the same single record or null.
                    SqlCursor stmt = db.prepare("SELECT * FROM clients WHERE id = ?");
                    try {
                        stmt.bindLong(1, a);
                        int idIdx = CursorUtil.getColumnIndex(stmt, "id");
                        int nameIdx = CursorUtil.getColumnIndex(stmt, "name");
                        int tagsIdx = CursorUtil.getColumnIndex(stmt, "tags");
                        int notesIdx = CursorUtil.getColumnIndex(stmt, "notes");
                        int createdAtIdx = CursorUtil.getColumnIndex(stmt, "createdAtUtcMs");
                        int updatedAtIdx = CursorUtil.getColumnIndex(stmt, "updatedAtUtcMs");
                        if (stmt.next()) {
                            long id = stmt.getLong(idIdx);
                            String name = stmt.getString(nameIdx);
                            String tags = stmt.getString(tagsIdx);
                            String notes = stmt.getString(notesIdx);
                            long createdAt = stmt.getLong(createdAtIdx);
                            long updatedAt = stmt.getLong(updatedAtIdx);
                            return new ReportSource(id, name, tags, notes, createdAt, updatedAt);
                        }
                        return null;
                    } finally {
                        stmt.close();
                    }
                }
                case 12: {
                    StatementProvider db = (StatementProvider) arg;
                    SqlCursor stmt = db.prepare("DELETE FROM ai_consents WHERE client_id = ?");
                    try {
                        stmt.bindLong(1, a);
                        stmt.next();
                    } finally {
                        stmt.close();
                    }
                    return u;
                }
                case 13: {
                    StatementProvider db = (StatementProvider) arg;
                    SqlCursor stmt = db.prepare("DELETE FROM client_attachments WHERE clientId = ?");
                    try {
                        stmt.bindLong(1, a);
                        stmt.next();
                    } finally {
                        stmt.close();
                    }
                    return u;
                }
                case 14: {
                    StatementProvider db = (StatementProvider) arg;
                    SqlCursor stmt = db.prepare("DELETE FROM session_notes WHERE clientId = ?");
                    try {
                        stmt.bindLong(1, a);
                        stmt.next();
                    } finally {
                        stmt.close();
                    }
                    return u;
                }
                case 15: {
                    Registry reg = (Registry) arg;
                    // Registers, under a fixed key, a spec built from the argument with a fixed
                    // anchor, a fixed position and a true flag, then returns Unit.
                    reg.register(TranslationDefaults.KEY,
                            new ValueSpec(Anchor.Cursor, a, Position.Middle, true));
                    return u;
                }
                case 16: {
                    PendingJob job = (PendingJob) arg;
                    // True only for a job tagged session_summary whose jobId is non-null and
                    // equals the argument. The null check comes before longValue, so a missing
                    // jobId gives false instead of a NullPointerException.
                    return Boolean.valueOf(
                            job.tag.equals("session_summary") &&
                            job.jobId != null && job.jobId.longValue() == a);
                }
                case 17: {
                    Preferences prefs = (Preferences) arg;
                    // Writes the argument under the client id key and returns null rather than
                    // Unit.
                    prefs.putLong(PrefKeys.CLIENT_ID, a);
                    return null;
                }
                case 18: {
                    StatementProvider db = (StatementProvider) arg;
                    SqlCursor stmt = db.prepare("DELETE FROM report_runs WHERE id = ?");
                    try {
                        stmt.bindLong(1, a);
                        stmt.next();
                    } finally {
                        stmt.close();
                    }
                    return u;
                }
                case 19: {
                    StatementProvider db = (StatementProvider) arg;
                    SqlCursor stmt = db.prepare("SELECT * FROM report_runs WHERE clientId = ? ORDER BY createdAtUtcMs DESC");
                    try {
                        stmt.bindLong(1, a);
                        int idIdx = CursorUtil.getColumnIndex(stmt, "id");
                        int clientIdIdx = CursorUtil.getColumnIndex(stmt, "clientId");
                        int typeIdx = CursorUtil.getColumnIndex(stmt, "type");
                        int titleIdx = CursorUtil.getColumnIndex(stmt, "title");
                        int contentIdx = CursorUtil.getColumnIndex(stmt, "content");
                        int sourceSessionCountIdx = CursorUtil.getColumnIndex(stmt, "sourceSessionCount");
                        int createdAtIdx = CursorUtil.getColumnIndex(stmt, "createdAtUtcMs");
                        List result = new ArrayList();
                        while (stmt.next()) {
                            // sourceSessionCount is read as a long and narrowed with an int cast,
                            // so a stored value outside int range would wrap.
                            result.add(new ReportRequest(
                                    stmt.getLong(idIdx),
                                    stmt.getLong(clientIdIdx),
                                    stmt.getString(typeIdx),
                                    stmt.getString(titleIdx),
                                    stmt.getString(contentIdx),
                                    (int) stmt.getLong(sourceSessionCountIdx),
                                    stmt.getLong(createdAtIdx)));
                        }
                        return result;
                    } finally {
                        stmt.close();
                    }
                }
                case 20: {
                    StatementProvider db = (StatementProvider) arg;
                    SqlCursor stmt = db.prepare("DELETE FROM session_notes WHERE id = ?");
                    try {
                        stmt.bindLong(1, a);
                        stmt.next();
                    } finally {
                        stmt.close();
                    }
                    return u;
                }
                case 21: {
                    StatementProvider db = (StatementProvider) arg;
                    // Fetches one note by id, or null when no row matches.
                    SqlCursor stmt = db.prepare("SELECT * FROM session_notes WHERE id = ? LIMIT 1");
                    try {
                        stmt.bindLong(1, a);
                        int idIdx = CursorUtil.getColumnIndex(stmt, "id");
                        int clientIdIdx = CursorUtil.getColumnIndex(stmt, "clientId");
                        int titleIdx = CursorUtil.getColumnIndex(stmt, "title");
                        int bodyIdx = CursorUtil.getColumnIndex(stmt, "body");
                        int createdAtIdx = CursorUtil.getColumnIndex(stmt, "createdAtUtcMs");
                        if (stmt.next()) {
                            long id = stmt.getLong(idIdx);
                            long clientId = stmt.getLong(clientIdIdx);
                            String title = stmt.getString(titleIdx);
                            String body = stmt.getString(bodyIdx);
                            long createdAt = stmt.getLong(createdAtIdx);
                            return new SessionNote(id, clientId, title, body, createdAt);
                        }
                        return null;
                    } finally {
                        stmt.close();
                    }
                }
                // Lists a client's notes newest first for every code not handled above, and gives
                // an empty list when the client has none.
                default: {
                    StatementProvider db = (StatementProvider) arg;
                    SqlCursor stmt = db.prepare("SELECT * FROM session_notes WHERE clientId = ? ORDER BY createdAtUtcMs DESC");
                    try {
                        stmt.bindLong(1, a);
                        int idIdx = CursorUtil.getColumnIndex(stmt, "id");
                        int clientIdIdx = CursorUtil.getColumnIndex(stmt, "clientId");
                        int titleIdx = CursorUtil.getColumnIndex(stmt, "title");
                        int bodyIdx = CursorUtil.getColumnIndex(stmt, "body");
                        int createdAtIdx = CursorUtil.getColumnIndex(stmt, "createdAtUtcMs");
                        List result = new ArrayList();
                        while (stmt.next()) {
                            long id = stmt.getLong(idIdx);
                            long clientId = stmt.getLong(clientIdIdx);
                            String title = stmt.getString(titleIdx);
                            String body = stmt.getString(bodyIdx);
                            long createdAt = stmt.getLong(createdAtIdx);
                            result.add(new SessionNote(id, clientId, title, body, createdAt));
                        }
                        return result;
                    } finally {
                        stmt.close();
                    }
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; this throw only gives the compiler a terminating
            // statement. The original throwable, checked or not, propagates without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable passes through unchanged whatever T
        // is inferred to be.
        throw (T) thrown;
    }
}
