/*
 * One local language model of the catalog: its download id and the file it is stored as.
 */
package unnamed;

public final class ModelSpec {
    public final String id;
    public final String filename;

    public ModelSpec(String id, String filename) {
        this.id = id;
        this.filename = filename;
    }
}
