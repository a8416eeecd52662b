// Stands in for java.lang.Exception under the name ModelLoadError extends.
package unnamed;

public class BaseFailure extends Exception {
}
