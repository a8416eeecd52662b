// Stands in for WorkSpecDao's query callable behind its work-info LiveData: runs the bound work
// spec query and reads each row with its tags and progress into a WorkRecord.
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SpecQueryCallable implements Callable<List<WorkRecord>> {
    public final SpecQueries specQueries;
    public final BoundQuery statement;
    /**
     * call() never reads kind, so each kind runs the same query and reads rows the same way.
     */
    public final int kind;

    public SpecQueryCallable(SpecQueries specQueries, BoundQuery statement, int kind) {
        this.specQueries = specQueries;
        this.statement = statement;
        this.kind = kind;
    }

    @Override
    public List<WorkRecord> call() {
        RoomDatabase db = specQueries.database;
        List<WorkRecord> records = new ArrayList<>();
        db.beginTransaction();
        try {
            try (Cursor c = db.query(statement.query, null)) {
                while (c.moveToNext()) {
                    WorkRecord r = new WorkRecord();
                    r.id = c.getString(c.getColumnIndexOrThrow("id"));
                    r.state = c.getInt(c.getColumnIndexOrThrow("state")) + 1;
                    r.output = DataBundle.fromBytes(c.getBlob(c.getColumnIndexOrThrow("output")));
                    r.runAttemptCount = c.getInt(c.getColumnIndexOrThrow("run_attempt_count"));
                    r.generation = c.getInt(c.getColumnIndexOrThrow("generation"));
                    r.constraints = new WorkConstraints(c.getInt(c.getColumnIndexOrThrow("required_network_type")),
                            c.getInt(c.getColumnIndexOrThrow("requires_charging")) != 0,
                            c.getInt(c.getColumnIndexOrThrow("requires_device_idle")) != 0,
                            c.getInt(c.getColumnIndexOrThrow("requires_battery_not_low")) != 0,
                            c.getInt(c.getColumnIndexOrThrow("requires_storage_not_low")) != 0,
                            c.getLong(c.getColumnIndexOrThrow("trigger_content_update_delay")),
                            c.getLong(c.getColumnIndexOrThrow("trigger_max_content_delay")));
                    r.initialDelay = c.getLong(c.getColumnIndexOrThrow("initial_delay"));
                    r.interval = c.getLong(c.getColumnIndexOrThrow("interval_duration"));
                    r.flexInterval = c.getLong(c.getColumnIndexOrThrow("flex_duration"));
                    r.backoffPolicy = c.getInt(c.getColumnIndexOrThrow("backoff_policy")) + 1;
                    r.backoffDelay = c.getLong(c.getColumnIndexOrThrow("backoff_delay_duration"));
                    r.lastEnqueueTime = c.getLong(c.getColumnIndexOrThrow("last_enqueue_time"));
                    r.periodCount = c.getInt(c.getColumnIndexOrThrow("period_count"));
                    r.nextScheduleOverride = c.getLong(c.getColumnIndexOrThrow("next_schedule_time_override"));
                    r.stopReason = c.getInt(c.getColumnIndexOrThrow("stop_reason"));
                    // Tags and progress come from a query per row, run while the row cursor is
                    // still open in the same transaction; Room's generated code instead gathers
                    // these relations for all fetched ids after the main query.
                    r.tags = strings(db, "SELECT tag FROM WorkTag WHERE work_spec_id = ?", r.id);
                    r.progress = progress(db, r.id);
                    records.add(r);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return records;
    }

    private static List<String> strings(RoomDatabase db, String sql, String id) {
        List<String> values = new ArrayList<>();
        try (Cursor c = db.query(sql, new Object[]{id})) {
            while (c.moveToNext()) {
                values.add(c.getString(0));
            }
        }
        return values;
    }

    private static List<DataBundle> progress(RoomDatabase db, String id) {
        List<DataBundle> values = new ArrayList<>();
        try (Cursor c = db.query("SELECT progress FROM WorkProgress WHERE work_spec_id = ?", new Object[]{id})) {
            while (c.moveToNext()) {
                values.add(DataBundle.fromBytes(c.getBlob(0)));
            }
        }
        return values;
    }
}
