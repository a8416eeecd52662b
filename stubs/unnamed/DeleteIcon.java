// Stands in for a material icon getter under a renamed name: the Delete icon (the same as bx4.J).
package unnamed;

public final class DeleteIcon {
    public static qw1 getIcon() {
        return bx4.J();
    }
}
