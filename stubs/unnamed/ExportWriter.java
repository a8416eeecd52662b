// Stands in for an R8-merged class of small singletons picked by kind (LlamaConfigLoader's
// encrypted-temp setup returns the kind 21 one); it carries its kind only.
package unnamed;

public final class ExportWriter {
    public final int kind;

    public ExportWriter(int kind) {
        this.kind = kind;
    }

    /** Compose's structuralEqualityPolicy and referentialEqualityPolicy, as saveable checks compare them. */
    public static final Object equalityPolicy = new Object();
    public static final Object identityPolicy = new Object();
}
