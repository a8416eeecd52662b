// Stands in for kotlin.jvm.functions.Function1 under the name the home page's client dropdown takes.
package unnamed;

public interface UnaryAction extends an1 {
}
