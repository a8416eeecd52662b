/*
 * Functions over report text lines by variant: 1 tells a label line (a prompt or metadata label
 * that is no no-entry phrase and not the placeholder), which extractSections drops; the section form
 * (variant 0) renders one section title with the body found under it, or the placeholder when it
 * has none; variant 4 tells a keyword-index entry in the language captured (or in none).
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ResultFormatter implements Function1 {
    public final Object captured;
    public final int variant;
    public final Object bodies;

    public ResultFormatter(Object captured, int variant) {
        this.captured = captured;
        this.variant = variant;
        this.bodies = null;
    }

    /** Renders "Title:\nbody" for each title, from the bodies split out of a report. */
    public ResultFormatter(Object sections, Object bodies, Object placeholder) {
        this.captured = placeholder;
        this.variant = 0;
        this.bodies = bodies;
    }

    @Override
    public Object invoke(Object value) {
        switch (variant) {
            case 0: {
                String title = String.valueOf(value).trim();
                Object body = bodies == null ? null : ((Map) bodies).get(title);
                String text = body == null ? "" : body.toString().trim();
                if (text.isEmpty()) {
                    String marker = captured == null ? "" : captured.toString().trim();
                    text = marker.isEmpty() ? "Not mentioned" : marker;
                }
                return title + ":\n" + text;
            }
            case 1: {
                String placeholder = (String) captured;
                String line = (String) value;
                if (ReportTextCleaner.isNoEntryPhrase(line)) {
                    return false;
                }
                return ReportTextCleaner.isLabelLine(line, placeholder);
            }
            case 4:
                return PromptBuilder.matchesLanguage(((IndexedReport) value).entry.languageCode, (String) captured);
            default:
                throw new IllegalStateException("no transform of variant " + variant);
        }
    }
}
