// Stands in for a library interface merged into ReportingHelper and BackupRestorer; no member is called.
package unnamed;

public interface d20 {
}
