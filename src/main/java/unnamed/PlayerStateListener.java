/*
 * Declares a listener with seek and release operations; its default pause and completion handlers
 * both call release, and its duration comes from DurationDefaults.
 */
package unnamed;

public interface PlayerStateListener extends BaseListener {
    void seekTo(SelectionResult variant, SeekMode mode, long seekInternalNs);

    void release();

    default long getDuration() {
        int flags = DurationDefaults.flags;
        return DurationDefaults.duration;
    }

    default boolean isLive() {
        return false;
    }

    default void onReset() {
    }

    @Override
    default void onPause() {
        release();
    }

    default void onCompleted() {
        release();
    }
}
