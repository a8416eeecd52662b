/*
 * The speech model loader's state once the model in folderName is open.
 */
package unnamed;

public final class ModelLoaded {
    public final String folderName;

    public ModelLoaded(String folderName) {
        this.folderName = folderName;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ModelLoaded && ((ModelLoaded) other).folderName.equals(folderName);
    }

    @Override
    public int hashCode() {
        return folderName.hashCode();
    }

    @Override
    public String toString() {
        return "ModelLoaded(folderName=" + folderName + ")";
    }
}
