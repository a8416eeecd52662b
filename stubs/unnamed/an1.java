// Stands in for kotlin.jvm.functions.Function1 under an obfuscated name.
package unnamed;

public interface an1 extends kotlin.jvm.functions.Function1 {
}
