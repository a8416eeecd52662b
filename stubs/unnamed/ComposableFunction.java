// Stands in for kotlin.jvm.functions.Function3 as a composable lambda (scope, composer, flags).
package unnamed;

public interface ComposableFunction extends kotlin.jvm.functions.Function3 {
}
