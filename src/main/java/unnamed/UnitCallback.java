/*
 * Adapts an ActionTarget to Action0: invoke calls target.perform() once and returns the UnitValue
 * singleton.
 */
package unnamed;

public final class UnitCallback implements Action0 {

    public final int variant;
    public final ActionTarget target;

    public UnitCallback(ActionTarget target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        UnitValue unit = UnitValue.INSTANCE;
        ActionTarget target = this.target;
        // Both branches run the same call, so any variant value gives the same behaviour and
        // result.
        switch (variant) {
            case 0:
                target.perform();
                return unit;
            default:
                target.perform();
                return unit;
        }
    }
}
