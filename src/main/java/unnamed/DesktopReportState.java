/*
 * State of report generation on the desktop: flags of the running desktop work (none at start).
 */
package unnamed;

public final class DesktopReportState {
    public static volatile int flags;
}
