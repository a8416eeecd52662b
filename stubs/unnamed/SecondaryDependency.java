// Stands in for Firebase's dependency Provider that DependencyProvider gives second (no member is called).
package unnamed;

public interface SecondaryDependency {
}
