// Stands in for kotlinx's MutableStateFlow(value) factory under its obfuscated name.
package unnamed;

public final class ff4 {
    public static ef4 a(Object value) {
        return new ef4(kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(value));
    }
}
