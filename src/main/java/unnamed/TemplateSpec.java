/*
 * A catalogued report template: its language, the opening prompt, the JSON output instruction, the
 * ordered sections, the output field names, the rules (statements the report must not make) and
 * the language's style guidelines.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class TemplateSpec {
    public final String language;
    public final String prompt;
    public final String jsonInstruction;
    public final List<ReportSection> sections;
    public final List fieldNames;
    public final List rules;
    public final List guidelines;

    public TemplateSpec(String language, String prompt, String jsonInstruction, List sections, List fieldNames, List rules, List guidelines) {
        this.language = language;
        this.prompt = prompt;
        this.jsonInstruction = jsonInstruction;
        this.sections = sections;
        this.fieldNames = fieldNames;
        this.rules = rules;
        this.guidelines = guidelines;
    }

    /**
     * The parsed spec in outputLanguage with task as its task; null arguments keep the spec's own
     * value. Guidelines and format rules become the style rules, final rules the quality rules.
     */
    public static PromptSpec buildSpec(PromptSpec spec, String outputLanguage, String task, List<String> guidelines,
                                       List sections, List fieldNames, List<String> rules, List<String> formatRules,
                                       List<String> finalRules, int flags) {
        LinkedHashSet<String> style = new LinkedHashSet<>();
        if (guidelines != null) style.addAll(guidelines);
        if (formatRules != null) style.addAll(formatRules);
        return new PromptSpec(spec.key,
                outputLanguage != null ? outputLanguage : spec.language,
                spec.version,
                task != null ? task : spec.task,
                spec.schema,
                sections != null ? sections : spec.sections,
                fieldNames != null ? fieldNames : spec.fieldNames,
                rules != null ? rules : spec.rules,
                style.isEmpty() ? spec.styleRules : new ArrayList<>(style),
                finalRules != null ? finalRules : spec.qualityRules);
    }
}
