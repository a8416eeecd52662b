// Stands in for the library options object that a Configurer callback configures (no member is called).
package unnamed;

public interface ConfigTarget {
}
