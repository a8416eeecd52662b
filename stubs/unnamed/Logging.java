// Stands in for androidx.work.Logger under a second name (ConstraintTags): the same as WorkLogger.
package unnamed;

public class Logging extends WorkLogger {
}
