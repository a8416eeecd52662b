// Stands in for a library type passed as the camera quirks to a ReportingHelper constructor.
package unnamed;

public class la3 {
}
