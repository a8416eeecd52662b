// Stands in for ComposeUiNode's constructor function under an obfuscated name.
package unnamed;

public interface so0 extends kotlin.jvm.functions.Function0 {
}
