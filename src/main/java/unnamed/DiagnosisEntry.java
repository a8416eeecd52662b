/*
 * An ICD diagnosis of the diagnosis search: code, title, synonym, description, details, notes and
 * keywords.
 */
package unnamed;

public final class DiagnosisEntry {
    public final String code;
    public final String title;
    public final String synonym;
    public final String description;
    public final String details;
    public final String notes;
    public final String keywords;

    public DiagnosisEntry(String code, String title, String synonym, String description, String details, String notes, String keywords) {
        this.code = code;
        this.title = title;
        this.synonym = synonym;
        this.description = description;
        this.details = details;
        this.notes = notes;
        this.keywords = keywords;
    }

    public String getCode() {
        return code;
    }
}
