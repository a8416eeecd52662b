/*
 * A running language model download: the model, its progress (0 to 1) and the text to show.
 */
package unnamed;

public final class DownloadProgress {
    public final String modelId;
    public final float progress;
    public final String message;

    public DownloadProgress(String modelId, float progress, String message) {
        this.modelId = modelId;
        this.progress = progress;
        this.message = message;
    }
}
