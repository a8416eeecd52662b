// Stands in for kotlin.jvm.functions.Function0 under an obfuscated name.
package unnamed;

public interface ym1 extends kotlin.jvm.functions.Function0<Object> {
}
