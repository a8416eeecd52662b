package unnamed;

/**
 * Supplies a primary dependency and a secondary dependency on request.
 */
public interface DependencyProvider {
    PrimaryDependency getPrimary();

    SecondaryDependency getSecondary();
}
