// Stands in for Room's InvalidationLiveDataContainer: the database its tracked queries read.
package unnamed;

public final class TrackedQueryFactory {
    public final Object database;

    public TrackedQueryFactory(QueryDatabase database) {
        this.database = database;
    }
}
