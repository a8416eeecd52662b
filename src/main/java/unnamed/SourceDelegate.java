/*
 * Base class that gets a Source at construction and returns it from getSource unchanged.
 */
package unnamed;

public abstract class SourceDelegate implements ResourceProvider {
    public final Source source;

    public SourceDelegate(Source source) {
        this.source = source;
    }

    @Override
    public final SourceData getSource() {
        return this.source;
    }
}
