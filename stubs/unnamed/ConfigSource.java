// Stands in for the composition-locals source of a Compose owner node.
package unnamed;

public interface ConfigSource {
}
