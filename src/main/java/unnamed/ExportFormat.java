/* The file format of a session export: plain text or PDF. */
package unnamed;

public enum ExportFormat {
    TEXT,
    PDF
}
