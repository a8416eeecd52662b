/*
 * A report format the user can pick: its name and the asset whose text previews it.
 */
package unnamed;

public final class ReportFormat {
    public final String name;
    public final String assetName;

    public ReportFormat(String name, String assetName) {
        this.name = name;
        this.assetName = assetName;
    }
}
