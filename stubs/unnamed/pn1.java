// Stands in for kotlin.jvm.functions.Function3 under an obfuscated name.
package unnamed;

public interface pn1 extends kotlin.jvm.functions.Function3 {
}
