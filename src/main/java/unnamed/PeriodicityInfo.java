/*
 * An immutable pair of repeat and flex interval values in milliseconds, compared by value.
 */
package unnamed;

public final class PeriodicityInfo {

    public final long repeatIntervalMillis;

    public final long flexIntervalMillis;

    public PeriodicityInfo(long j, long j2) {
        this.repeatIntervalMillis = j;
        this.flexIntervalMillis = j2;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Requires the exact same class, so an instance of a subclass never equals a
        // PeriodicityInfo.
        if (object == null || !PeriodicityInfo.class.equals(object.getClass())) {
            return false;
        }
        PeriodicityInfo periodicityInfo = (PeriodicityInfo) object;
        return periodicityInfo.repeatIntervalMillis == this.repeatIntervalMillis && periodicityInfo.flexIntervalMillis == this.flexIntervalMillis;
    }

    @Override
    public final int hashCode() {
        // 31 times the repeat hash plus the flex hash. Example: repeat 900000 and flex 300000 fit
        // in an int and give 900000*31+300000 = 28200000.
        return Long.hashCode(this.flexIntervalMillis) + Long.hashCode(this.repeatIntervalMillis) * 31;
    }

    @Override
    public final String toString() {
        return "PeriodicityInfo{repeatIntervalMillis=" + this.repeatIntervalMillis + ", flexIntervalMillis=" + this.flexIntervalMillis + "}";
    }
}
