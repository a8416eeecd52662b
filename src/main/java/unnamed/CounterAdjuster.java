/*
 * Adjusts a counter on the wrapped target by one. Kind 0 casts the target to Composer and changes
 * its A field; any other kind casts it to Counter and changes count. If the target does not match
 * its kind, the cast throws ClassCastException.
 */
package unnamed;

public final class CounterAdjuster {
    public final int kind;
    public final Object target;

    public CounterAdjuster(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void decrement() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((Composer) target).A--;
                return;
            default:
                ((Counter) target).count--;
                return;
        }
    }

    public final void increment() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((Composer) target).A++;
                return;
            default:
                ((Counter) target).count++;
                return;
        }
    }
}
