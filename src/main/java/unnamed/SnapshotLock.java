/*
 * Predicates picked by variant: 5 tells a report template section without a title.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SnapshotLock implements Function1 {
    public final int variant;

    public SnapshotLock(int variant) {
        this.variant = variant;
    }

    @Override
    public Object invoke(Object value) {
        if (variant != 5) {
            throw new IllegalStateException("no predicate of variant " + variant);
        }
        return StringUtils.isBlank(((ReportSection) value).title);
    }
}
