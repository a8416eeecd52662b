// Stands in for kotlin.jvm.functions.Function2 under an obfuscated name.
package unnamed;

public interface on1 extends BiFunction {
}
