/*
 * Value type holding a handle color and a background color, with equality, hashing and text built
 * from both.
 */
package unnamed;

public final class SelectionColors {
    public final long backgroundColor;
    public final long handleColor;

    public SelectionColors(long j, long j2) {
        this.handleColor = j;
        this.backgroundColor = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectionColors)) {
            return false;
        }
        SelectionColors selectionColors = (SelectionColors) obj;
        // Colors are compared through Color.areEqual rather than with ==.
        return Color.areEqual(this.handleColor, selectionColors.handleColor) && Color.areEqual(this.backgroundColor, selectionColors.backgroundColor);
    }

    @Override
    public final int hashCode() {
        int h = Color.STABILITY;
        // Combines the two hashes as background + 31 × handle, so both fields used by equals feed
        // the hash.
        return Long.hashCode(this.backgroundColor) + (Long.hashCode(this.handleColor) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SelectionColors(selectionHandleColor=");
        // Appends the handle color and the next label, then the background color and a closing
        // parenthesis.
        AudioStreamNative.appendColor(this.handleColor, ", selectionBackgroundColor=", sb);
        sb.append((Object) Color.describe(this.backgroundColor));
        sb.append(')');
        return sb.toString();
    }
}
