// Stands in for kotlin.jvm.functions.Function1 under a renamed name.
package unnamed;

public interface Consumer2 extends kotlin.jvm.functions.Function1 {
}
