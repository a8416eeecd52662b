// Stands in for the Kotlin companion object of ReportGenerationCancelReceiver (it has no members
// callers use).
package unnamed;

public final class ReceiverCompanion {
}
