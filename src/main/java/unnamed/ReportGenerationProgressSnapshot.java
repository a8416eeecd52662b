/*
 * Immutable value describing report generation progress: a status, done and total counts, client
 * name, category types, current category title and a percent. equals, hashCode and toString cover
 * all seven fields, so two snapshots holding equal values compare equal.
 */
package unnamed;

public final class ReportGenerationProgressSnapshot {
    public final String status;
    public final int done;
    public final int total;
    public final String clientName;
    public final String categoryTypes;
    public final String currentCategoryTitle;
    public final int progressPercent;

    public ReportGenerationProgressSnapshot(String status, int done, int total, String clientName, String categoryTypes, String currentCategoryTitle, int progressPercent) {
        // These calls throw NullPointerException for a null string, so the four string fields are
        // never null. The ints get no range check, and progressPercent is stored as given rather
        // than derived from done and total.
        status.getClass();
        clientName.getClass();
        categoryTypes.getClass();
        currentCategoryTitle.getClass();
        this.status = status;
        this.done = done;
        this.total = total;
        this.clientName = clientName;
        this.categoryTypes = categoryTypes;
        this.currentCategoryTitle = currentCategoryTitle;
        this.progressPercent = progressPercent;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        // The same reference returns true at once. A null or non-snapshot argument becomes null
        // and fails. Otherwise all seven fields must match, with strings compared by value.
        if (this != other) {
            ReportGenerationProgressSnapshot snapshot = other instanceof ReportGenerationProgressSnapshot ? (ReportGenerationProgressSnapshot) other : null;
            if (snapshot != null && Equality.areEqual(this.status, snapshot.status) && this.done == snapshot.done && this.total == snapshot.total && Equality.areEqual(this.clientName, snapshot.clientName) && Equality.areEqual(this.categoryTypes, snapshot.categoryTypes) && Equality.areEqual(this.currentCategoryTitle, snapshot.currentCategoryTitle) && this.progressPercent == snapshot.progressPercent) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31: the status hash times 31, then
        // done, total and the three strings, finally adding the percent's hash.
        return Integer.hashCode(this.progressPercent) + BuilderHelpers.mixHashString(BuilderHelpers.mixHashString(BuilderHelpers.mixHashString(StringHelpers.mixHash(this.total, StringHelpers.mixHash(this.done, this.status.hashCode() * 31, 31), 31), 31, this.clientName), 31, this.categoryTypes), 31, this.currentCategoryTitle);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Output looks like ReportGenerationProgressSnapshot(status=..., done=3, total=10, ...,
        // progressPercent=30).
        StringBuilder sb = new StringBuilder("ReportGenerationProgressSnapshot(status=");
        sb.append(this.status);
        sb.append(", done=");
        sb.append(this.done);
        sb.append(", total=");
        sb.append(this.total);
        sb.append(", clientName=");
        sb.append(this.clientName);
        sb.append(", categoryTypes=");
        BuilderHelpers.append4(sb, this.categoryTypes, ", currentCategoryTitle=", this.currentCategoryTitle, ", progressPercent=");
        return StringHelpers.appendIntAndClose(sb, this.progressPercent, ")");
    }
}
