// Stands in for kotlin.reflect.KFunction (a function reference kept in a remembered slot).
package unnamed;

public interface FunctionHandle {
}
