/*
 * Connects an observer registry to a database so that invalidated tables come back to this
 * tracker. The constructor builds the registry from table maps, view maps, table names, the
 * database's temp-table flag and a dispatch reference to notifyInvalidatedObservers. It then
 * installs a callback on the registry. runTransaction sends synchronization through that registry.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class InvalidationTracker {
    public final FlowCollectorState database;
    public final ObserverRegistry observerRegistry;
    public final LinkedHashMap observerMap;
    public final ReentrantLock lock;
    public final TrackerTask refreshRunnable;
    public final TrackerTask cleanupRunnable;
    public final QueryHelper queryHelper;
    public final Object syncLock;

    public InvalidationTracker(FlowCollectorState database, HashMap tableMap, HashMap viewMap, String... tableNames) {
        this.database = database;
        // The dispatch function names this tracker's notifyInvalidatedObservers method, with a
        // descriptor that takes one Set, as its target.
        this.observerRegistry = new ObserverRegistry(database, tableMap, viewMap, tableNames, database.useTempTable, new DispatchFunction(1, this, InvalidationTracker.class, "notifyInvalidatedObservers", "notifyInvalidatedObservers(Ljava/util/Set;)V", 0, 3));
        this.observerMap = new LinkedHashMap();
        this.lock = new ReentrantLock();
        this.refreshRunnable = new TrackerTask(this, 9);
        this.cleanupRunnable = new TrackerTask(this, 10);
        this.queryHelper = new QueryHelper(database);
        this.syncLock = new Object();
        ObserverRegistry registry = this.observerRegistry;
        // The callback can only be set after the registry exists, because it is a field of the
        // registry.
        registry.invalidationCallback = new TrackerCallback(this, 15);
    }

    public final Object runTransaction(SuspendLambda block) {
        FlowCollectorState database = this.database;
        // skipped only while in compatibility mode with the database closed
        if (!database.isCompatibilityMode() || database.isOpen()) {
            Object result = this.observerRegistry.sync(block);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }
}
