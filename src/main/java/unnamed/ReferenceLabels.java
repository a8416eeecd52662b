/*
 * Immutable pair of a category and a path, with equality, hashing and toString all derived from
 * both fields.
 */
package unnamed;

public final class ReferenceLabels {
    public static final LabelsCompanion Companion = new LabelsCompanion();
    public final String category;
    public final String path;

    public ReferenceLabels(String category, String path) {
        this.category = category;
        this.path = path;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // The same instance is equal at once; otherwise both fields must match by equals. A null
        // field throws NullPointerException here and in hashCode.
        if (this != obj) {
            if (obj instanceof ReferenceLabels) {
                ReferenceLabels other = (ReferenceLabels) obj;
                if (this.category.equals(other.category) && this.path.equals(other.path)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Computed as 31 * category hash + path hash, so field hashes 1 and 2 give 33. Equal
        // instances always hash alike.
        int hash = this.category.hashCode() * 31;
        return this.path.hashCode() + hash;
    }

    @Override // java.lang.Object
    public final String toString() {
        return SecurePreferencesOpener.concat("ReferenceLabels(category=", this.category, ", path=", this.path, ")");
    }
}
