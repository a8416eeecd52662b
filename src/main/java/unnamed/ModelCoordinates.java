/*
 * Where a local model is downloaded from: repository id, revision and file name.
 */
package unnamed;

public final class ModelCoordinates {
    public final String id;
    public final String revision;
    public final String filename;

    public ModelCoordinates(String id, String revision, String filename) {
        this.id = id;
        this.revision = revision;
        this.filename = filename;
    }
}
