/*
 * Value holder for generated note text: title, summary, soap, dap and report strings, a list of
 * missing items, a template id and a list of generation issues. Getters expose title, summary and
 * report; equals, hashCode and toString cover all eight fields in declaration order.
 */
package unnamed;

import java.util.List;

public final class GeneratedNotes {
   public final String title;
   public final String summary;
   public final String soap;
   public final String dap;
   public final String report;
   public final List missing;
   public final String templateId;
   public final List generationIssues;

    public GeneratedNotes(String title, String summary, String soap, String dap, String report, List missing, String templateId, List generationIssues) {
        // Only summary and templateId are null-checked here. title, soap, dap, report, missing and
        // generationIssues are stored as given, but equals calls equals on them directly, so they
        // must be non-null when instances are compared.
        summary.getClass();
        templateId.getClass();
        this.title = title;
        this.summary = summary;
        this.soap = soap;
        this.dap = dap;
        this.report = report;
        this.missing = missing;
        this.templateId = templateId;
        this.generationIssues = generationIssues;
    }

    public final String getReport() {
        return this.report;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Identity returns true at once; otherwise fields are compared in declaration order and the
     * first mismatch returns false.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof GeneratedNotes)) {
                return false;
            } else {
                GeneratedNotes notes = (GeneratedNotes) other;
                if (!this.title.equals(notes.title)) {
                    return false;
                } else if (!LinkIconCache.equalsNullable(this.summary, notes.summary)) {
                    return false;
                } else if (!this.soap.equals(notes.soap)) {
                    return false;
                } else if (!this.dap.equals(notes.dap)) {
                    return false;
                } else if (!this.report.equals(notes.report)) {
                    return false;
                } else if (!this.missing.equals(notes.missing)) {
                    return false;
                } else if (!LinkIconCache.equalsNullable(this.templateId, notes.templateId)) {
                    return false;
                } else {
                    return this.generationIssues.equals(notes.generationIssues);
                }
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        // The hash starts from title's hash times 31, and each later field is folded in with
        // multiplier 31; generationIssues' hash is added last without a multiply.
        int hash = this.title.hashCode() * 31;
        hash = TextBuilder.mixString(hash, 31, this.summary);
        hash = TextBuilder.mixString(hash, 31, this.soap);
        hash = TextBuilder.mixString(hash, 31, this.dap);
        hash = TextBuilder.mixString(hash, 31, this.report);
        hash = TextBuilder.mixList(this.missing, hash, 31);
        hash = TextBuilder.mixString(hash, 31, this.templateId);
        return this.generationIssues.hashCode() + hash;
    }

    public String toString() {
        // concat builds the prefix through the summary, appendFields adds soap and dap with their
        // labels, and the remaining fields are appended directly, producing
        // "GeneratedNotes(title=..., generationIssues=...)".
        StringBuilder builder = new StringBuilder(SecurePreferencesOpener.concat("GeneratedNotes(title=", this.title, ", summary=", this.summary, ", soap="));
        TextBuilder.appendFields(builder, this.soap, ", dap=", this.dap, ", report=");
        builder.append(this.report);
        builder.append(", missing=");
        builder.append(this.missing);
        builder.append(", templateId=");
        builder.append(this.templateId);
        builder.append(", generationIssues=");
        builder.append(this.generationIssues);
        builder.append(")");
        return builder.toString();
    }
}
