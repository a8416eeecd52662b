/*
 * The report templates (ReportTemplates.templates) by template key, as the keyword index reads
 * them: a template's section titles, and its rules; a key with no template has no sections and no
 * rules (null).
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ReportTemplateCatalog {
    private ReportTemplateCatalog() {
    }

    public static Collection sectionsFor(String templateKey) {
        List<String> titles = new ArrayList<>();
        TemplateSpec spec = templateKey == null ? null : ReportTemplates.templates.get(templateKey);
        if (spec != null) {
            for (ReportSection section : spec.sections) {
                titles.add(section.title);
            }
        }
        return titles;
    }

    public static ReportRules rulesFor(String templateKey) {
        TemplateSpec spec = templateKey == null ? null : ReportTemplates.templates.get(templateKey);
        return spec == null ? null : new ReportRules(spec.rules, spec.guidelines, spec.fieldNames);
    }
}
