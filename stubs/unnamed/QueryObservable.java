// Stands in for Room's RoomTrackingLiveData: while observed, runs its query on the database's query
// executor and again whenever one of its tables changes, and posts each result.
package unnamed;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Set;
import java.util.concurrent.Callable;

public final class QueryObservable extends WatchedValue {
    public final RoomDatabase database;
    public final TrackedQueryFactory container;
    public final Callable<?> computeFunction;
    private final InvalidationTracker.Observer observer;

    public QueryObservable(QueryDatabase database, TrackedQueryFactory container, String[] tableNames, Callable<?> computeFunction) {
        this.database = database.database;
        this.container = container;
        this.computeFunction = computeFunction;
        this.observer = new InvalidationTracker.Observer(tableNames) {
            @Override
            public void onInvalidated(Set<String> tables) {
                // Every table change queries again here, with no check for active observers as
                // Room makes.
                refresh();
            }
        };
    }

    @Override
    public void onStart() {
        database.getInvalidationTracker().addObserver(observer);
        refresh();
    }

    @Override
    public void onStop() {
        // Room keeps its observer once added; this one drops it on each stop.
        database.getInvalidationTracker().removeObserver(observer);
    }

    private void refresh() {
        database.getQueryExecutor().execute(() -> {
            try {
                postValue(computeFunction.call());
            } catch (Exception e) {
                throw new RuntimeException("Exception while computing database live data.", e);
            }
        });
    }
}
