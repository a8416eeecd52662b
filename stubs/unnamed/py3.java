// Stands in for a library singleton that a ReportingHelper constructor touches.
package unnamed;

public final class py3 {
    public static final py3 a = new py3();
}
