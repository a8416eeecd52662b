// Stands in for kotlin.jvm.functions.Function0 under the name the home page's click handlers take (a ym1).
package unnamed;

public interface Action extends ym1 {
}
