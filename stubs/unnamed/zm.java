// Stands in for the alignment lambda of Compose's Arrangement.spacedBy under an obfuscated name (kind 1: start).
package unnamed;

public final class zm {
    public final int kind;

    public zm(int kind) {
        this.kind = kind;
    }
}
