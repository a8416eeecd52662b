// Stands in for a composable content lambda type (BoxScope.() -> Unit, a Function3) under an obfuscated name.
package unnamed;

public interface im0 extends kotlin.jvm.functions.Function3 {
}
