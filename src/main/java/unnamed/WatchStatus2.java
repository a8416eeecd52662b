/*
 * Five states for a watch connection, ordered from DISABLED through READY.
 */
package unnamed;

public enum WatchStatus2 {
    DISABLED,
    NO_WATCH,
    APP_OUTDATED,
    APP_MISSING_OR_CAPABILITY_UNAVAILABLE,
    READY
}
