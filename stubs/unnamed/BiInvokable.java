// Stands in for kotlin.jvm.functions.Function2 under a renamed name.
package unnamed;

public interface BiInvokable extends kotlin.jvm.functions.Function2 {
}
