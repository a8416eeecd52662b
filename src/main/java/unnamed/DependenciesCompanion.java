/*
 * Companion object of AppDependencies.
 */
package unnamed;

public final class DependenciesCompanion {
}
