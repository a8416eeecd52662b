/*
 * Small functions over report text, picked by kind: 1 tells whether a line is only the missing
 * marker (such lines are dropped); the section form renders one section title with the body found
 * under it, or the marker when it has none.
 */
package unnamed;

import java.util.Map;

public final class ResultFormatter implements Consumer2 {
    public final int kind;
    public final Object first;
    public final Object bodies;
    public final Object placeholder;

    public ResultFormatter(Object first, int kind) {
        this.kind = kind;
        this.first = first;
        this.bodies = null;
        this.placeholder = first;
    }

    /** Renders "Title:\nbody" for each title, from the bodies split out of a report. */
    public ResultFormatter(Object sections, Object bodies, Object placeholder) {
        this.kind = 0;
        this.first = sections;
        this.bodies = bodies;
        this.placeholder = placeholder;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0: {
                String title = String.valueOf(value).trim();
                Object body = bodies == null ? null : ((Map) bodies).get(title);
                String text = body == null ? "" : body.toString().trim();
                if (text.isEmpty()) {
                    String marker = placeholder == null ? "" : placeholder.toString().trim();
                    text = marker.isEmpty() ? "Not mentioned" : marker;
                }
                return title + ":\n" + text;
            }
            case 1: {
                String marker = placeholder == null ? "" : placeholder.toString().trim();
                return !marker.isEmpty() && String.valueOf(value).trim().equalsIgnoreCase(marker);
            }
            default:
                throw new IllegalStateException("ResultFormatter kind " + kind);
        }
    }
}
