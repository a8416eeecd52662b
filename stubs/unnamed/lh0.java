// Stands in for a Compose lambda (merged by kind) that reads a state's current value.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class lh0 implements Function0<Object> {
    private final ju2 state;

    public lh0(ju2 state, int kind) {
        this.state = state;
    }

    @Override
    public Object invoke() {
        return state.getValue();
    }
}
