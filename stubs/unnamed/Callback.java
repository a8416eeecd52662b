// Stands in for kotlin.jvm.functions.Function0 (a callback) under a renamed name.
package unnamed;

public interface Callback extends kotlin.jvm.functions.Function0 {
}
