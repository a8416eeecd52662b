// Stands in for the feature value a FeatureRecord holds (no member is called).
package unnamed;

public abstract class FeatureData {
}
