// Stands in for a library object that a ReportingHelper constructor makes.
package unnamed;

public final class cu2 {
}
