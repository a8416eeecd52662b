// Stands in for the kotlin.Function marker interface.
package unnamed;

public interface kn1 {
}
