// Stands in for androidx.work.Constraints as a work spec row stores them.
package unnamed;

import java.util.Objects;

public final class WorkConstraints {
    public final int requiredNetworkType;
    public final boolean requiresCharging;
    public final boolean requiresDeviceIdle;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresStorageNotLow;
    public final long contentTriggerUpdateDelay;
    public final long contentTriggerMaxDelay;

    public WorkConstraints(int requiredNetworkType, boolean requiresCharging, boolean requiresDeviceIdle, boolean requiresBatteryNotLow,
            boolean requiresStorageNotLow, long contentTriggerUpdateDelay, long contentTriggerMaxDelay) {
        this.requiredNetworkType = requiredNetworkType;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.contentTriggerUpdateDelay = contentTriggerUpdateDelay;
        this.contentTriggerMaxDelay = contentTriggerMaxDelay;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof WorkConstraints)) {
            return false;
        }
        WorkConstraints that = (WorkConstraints) other;
        // Unlike androidx's Constraints, equals compares no content URI triggers, since this stub
        // keeps none.
        return requiredNetworkType == that.requiredNetworkType && requiresCharging == that.requiresCharging
                && requiresDeviceIdle == that.requiresDeviceIdle && requiresBatteryNotLow == that.requiresBatteryNotLow
                && requiresStorageNotLow == that.requiresStorageNotLow && contentTriggerUpdateDelay == that.contentTriggerUpdateDelay
                && contentTriggerMaxDelay == that.contentTriggerMaxDelay;
    }

    @Override
    public int hashCode() {
        // The hash leaves out both content trigger delays, which equals does compare and
        // androidx's Constraints also hashes.
        return Objects.hash(requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow);
    }
}
