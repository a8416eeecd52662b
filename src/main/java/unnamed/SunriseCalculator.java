/*
 * Computes, for an instant and a location, two millisecond timestamps around solar transit and a
 * status flag, and stores them in fields rather than returning them. The steps are days since the
 * reference epoch, then anomaly, then ecliptic longitude, then transit day, then declination, and
 * finally hour angle. Read the fields only after calculate returns.
 */
package unnamed;

public final class SunriseCalculator {

    /**
     * Set on every call. It is 0 or 1, decided as traced in calculate.
     */
    public int status;
    public long sunriseMillis;
    public long sunsetMillis;

    public static SunriseCalculator instance = null;

    public final void calculate(long timeMillis, double latitude, double longitude) {
        // Days since the J2000 epoch
        float offsetDays = (timeMillis - 946728000000L) / 8.64E7f;
        // Mean anomaly of the sun
        float M = 0.01720197f * offsetDays + 6.24006f;
        double anomaly = M;
        double C = Math.sin(anomaly) * 0.03341960161924362d + anomaly;
        double L = Math.sin(2.0f * M) * 0.00034906598739326d + C;
        // Ecliptic longitude of the sun
        double P = Math.sin(M * 3.0f) * 5.236000106378924e-06d + L + 1.796593063d + 3.141592653589793d;
        // lw is the negated longitude as a fraction of a full turn. For example, longitude 90
        // gives -0.25.
        double lw = -longitude / 360.0d;
        // Rounds to the nearest whole cycle and then adds the fractions back. For example, with
        // longitude 0 and offsetDays 1.3, round(1.2991) is 1, so J is 1.0009.
        double J = Math.round(offsetDays - 0.0009f - lw) + 0.0009f + lw;
        double transit = Math.sin(anomaly) * 0.0053d + J;
        // Solar transit in days since J2000
        double Jstar = Math.sin(2.0d * P) * -0.0069d + transit;
        double delta = Math.asin(Math.sin(0.4092797040939331d) * Math.sin(P));
        double phi = 0.01745329238474369d * latitude;
        double h0 = -0.10471975803375244d;
        // This ratio feeds acos, so only values strictly between -1 and 1 give times.
        double hourAngleRatio = (Math.sin(h0) - (Math.sin(phi) * Math.sin(delta))) /
                                (Math.cos(phi) * Math.cos(delta));

        // A ratio at or above 1 gives status 1, and one at or below -1 gives status 0. In both
        // cases the times are set to -1, which callers must treat as absent.
        if (hourAngleRatio >= 1.0d) {
            this.status = 1;
            this.sunriseMillis = -1L;
            this.sunsetMillis = -1L;
        } else if (hourAngleRatio <= -1.0d) {
            this.status = 0;
            this.sunriseMillis = -1L;
            this.sunsetMillis = -1L;
        } else {
            // w0 is the arc as a fraction of a day. A ratio of 0 gives acos π/2 divided by 2π,
            // which is 0.25, so the two stored times sit 21,600,000 ms (6 h) either side of Jstar.
            float w0 = (float) (Math.acos(hourAngleRatio) / 6.283185307179586d);
            this.sunriseMillis = Math.round((Jstar - w0) * 8.64E7d) + 946728000000L;
            long sunsetMillis = Math.round((w0 + Jstar) * 8.64E7d)
                    + 946728000000L;
            this.sunsetMillis = sunsetMillis;

            // Status is 0 only when timeMillis lies strictly after sunriseMillis and before
            // sunsetMillis as stored. Every other position, equality included, gives 1.
            if (this.sunriseMillis < timeMillis && sunsetMillis > timeMillis) {
                this.status = 0;
            } else {
                this.status = 1;
            }
        }
    }
}
