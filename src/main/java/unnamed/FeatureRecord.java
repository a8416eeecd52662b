/*
 * Mutable holder pairing a feature tag with its data; toString shows only the tag.
 */
package unnamed;

public final class FeatureRecord {
    public String featureTag;
    public FeatureData featureValue;

    @Override
    public final String toString() {
        return PathUtils.x("FeatureRecord[featureTag=", this.featureTag, "]");
    }
}
