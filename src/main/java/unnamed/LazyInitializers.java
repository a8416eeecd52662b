/*
 * Lazy initializers picked by kind. Kind 6 gives the report validator's headings per template id
 * (the section headings of ReportValidator.templates, in order).
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class LazyInitializers implements Function0 {
    public final int kind;

    public LazyInitializers(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 6) {
            throw new IllegalStateException("no initializer of kind " + kind);
        }
        LinkedHashMap headings = new LinkedHashMap();
        for (Map.Entry entry : (Iterable<Map.Entry>) ReportValidator.templates.entrySet()) {
            ArrayList names = new ArrayList();
            for (Object section : (List) entry.getValue()) {
                names.add(((TemplateSection) section).name);
            }
            headings.put(entry.getKey(), names);
        }
        return headings;
    }
}
