/*
 * One section of a report template: its id (empty for catalogue sections), its title and the
 * guidance text the model gets for it.
 */
package unnamed;

public final class ReportSection {
    public final String id;
    public final String title;
    public final String guidance;

    public ReportSection(String id, String title, String guidance) {
        this.id = id;
        this.title = title;
        this.guidance = guidance;
    }

    /** The guidance as the section prompts name it. */
    public String getDescription() {
        return guidance;
    }

    public String getBody() {
        return guidance;
    }

    @Override
    public String toString() {
        return "ReportSection(id=" + id + ", title=" + title + ", guidance=" + guidance + ")";
    }
}
