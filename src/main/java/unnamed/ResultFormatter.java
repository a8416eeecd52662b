/*
 * Predicates over report text lines by variant: 1 tells a label line (a prompt or metadata label
 * that is no no-entry phrase and not the placeholder), which extractSections drops.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ResultFormatter implements Function1 {
    public final Object captured;
    public final int variant;

    public ResultFormatter(Object captured, int variant) {
        this.captured = captured;
        this.variant = variant;
    }

    @Override
    public Object invoke(Object value) {
        if (variant != 1) {
            throw new IllegalStateException("no transform of variant " + variant);
        }
        String placeholder = (String) captured;
        String line = (String) value;
        if (ReportTextCleaner.isNoEntryPhrase(line)) {
            return false;
        }
        return ReportTextCleaner.isLabelLine(line, placeholder);
    }
}
