/*
 * A section of a report template: its id (may be empty), its title (the heading) and the guidance
 * for writing it.
 */
package unnamed;

public final class ReportSection extends PromptSection {
    public final String id;
    public final String title;
    public final String guidance;

    public ReportSection(String id, String title, String guidance) {
        super(title);
        this.id = id;
        this.title = title;
        this.guidance = guidance;
    }

    @Override
    public String toString() {
        return "ReportSection(id=" + id + ", title=" + title + ", guidance=" + guidance + ")";
    }

    /** The guidance as the section prompts name it. */
    public String getDescription() {
        return guidance;
    }

    public String getBody() {
        return guidance;
    }
}
