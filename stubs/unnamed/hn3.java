// Stands in for the recomposer's runner block, a Function3 under an obfuscated name.
package unnamed;

public interface hn3 extends kotlin.jvm.functions.Function3 {
}
