/*
 * A catalogued report template: its language, the opening prompt, the JSON output instruction, the
 * ordered sections, the output field names, the rules (statements the report must not make) and
 * the language's style guidelines.
 */
package unnamed;

import java.util.List;

public final class TemplateSpec {
    public final String language;
    public final String prompt;
    public final String jsonInstruction;
    public final List sections;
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
}
