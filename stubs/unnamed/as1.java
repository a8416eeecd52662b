// Stands in for a camera library type passed to a ReportingHelper constructor; no member is used.
package unnamed;

public class as1 {
}
