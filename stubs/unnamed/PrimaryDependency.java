// Stands in for the Firebase dependency that DependencyProvider gives first (no member is called).
package unnamed;

public interface PrimaryDependency {
}
