/*
 * A language model download's end state.
 */
package unnamed;

public enum DownloadStatus {
    COMPLETED
}
