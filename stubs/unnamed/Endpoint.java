// Stands in for androidx.arch.core.util.Function (a mapping of one value), as the merged MixedHelper
// implements it.
package unnamed;

public interface Endpoint {
    Object apply(Object input);
}
