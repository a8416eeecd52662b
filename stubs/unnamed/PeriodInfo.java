// Stands in for androidx.work.WorkInfo.PeriodicityInfo.
package unnamed;

/**
 * Lacks toString, so it prints Object's default, unlike WorkManager's PeriodicityInfo.
 */
public final class PeriodInfo {
    public final long repeatIntervalMillis;
    public final long flexIntervalMillis;

    public PeriodInfo(long repeatIntervalMillis, long flexIntervalMillis) {
        this.repeatIntervalMillis = repeatIntervalMillis;
        this.flexIntervalMillis = flexIntervalMillis;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PeriodInfo && ((PeriodInfo) other).repeatIntervalMillis == repeatIntervalMillis
                && ((PeriodInfo) other).flexIntervalMillis == flexIntervalMillis;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(repeatIntervalMillis) * 31 + Long.hashCode(flexIntervalMillis);
    }
}
