/*
 * Boolean check over a ScrollBounds chosen by kind: kind 0 tests whether offset is below
 * maxOffset, and any other kind tests whether offset is above zero.
 */
package unnamed;

public final class ComparisonCheck implements Action0 {
    public final int kind;
    public final ScrollBounds bounds;

    public ComparisonCheck(ScrollBounds scrollBounds, int i) {
        this.kind = i;
        this.bounds = scrollBounds;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        boolean z = false;
        ScrollBounds scrollBounds = this.bounds;
        // Example: offset 0 with maxOffset 100 gives true for kind 0 and false otherwise; offset
        // 100 gives false for kind 0 and true otherwise.
        switch (i) {
            case 0:
                if (scrollBounds.offset.floatValue() < scrollBounds.maxOffset.floatValue()) {
                    z = true;
                }
                return Boolean.valueOf(z);
            default:
                if (scrollBounds.offset.floatValue() > 0.0f) {
                    z = true;
                }
                return Boolean.valueOf(z);
        }
    }
}
