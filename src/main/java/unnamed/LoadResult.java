/*
 * What LlamaEngine.loadModel settled on: the context size and thread count that worked, the thread
 * count asked for, and the context options used.
 */
package unnamed;

public final class LoadResult {
    public final int contextSize;
    public final int threads;
    public final int requestedThreads;
    public final ContextOptions options;

    public LoadResult(int contextSize, int threads, int requestedThreads, ContextOptions options) {
        this.contextSize = contextSize;
        this.threads = threads;
        this.requestedThreads = requestedThreads;
        this.options = options;
    }
}
