// Stands in for kotlin.jvm.functions.Function2 under the name the home page's client dropdown takes.
package unnamed;

public interface BinaryAction extends Function2 {
}
