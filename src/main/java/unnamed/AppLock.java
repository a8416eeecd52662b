/*
 * The app lock's shared state: leaving the phone app sets lockRequested, so the lock shows when
 * the app comes back, unless skipNextLock was set for one leave (e.g. while a picker the app
 * started is open). Both are changed under LOCK.
 */
package unnamed;

public final class AppLock {
    public static final Object LOCK = new Object();
    public static boolean skipNextLock;
    public static final LazyState lockRequested = FlowFactory.create(Boolean.FALSE);
}
