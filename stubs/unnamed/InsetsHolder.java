// Stands in for androidx.core's Insets under the name DisplayCutoutWrapper gives; holds the real one.
package unnamed;

import androidx.core.graphics.Insets;

public final class InsetsHolder {
    public static final InsetsHolder EMPTY = new InsetsHolder(Insets.NONE);
    public final Insets insets;

    public InsetsHolder(Insets insets) {
        this.insets = insets;
    }

    public static InsetsHolder of(android.graphics.Insets insets) {
        return new InsetsHolder(Insets.toCompatInsets(insets));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InsetsHolder && insets.equals(((InsetsHolder) other).insets);
    }

    @Override
    public int hashCode() {
        return insets.hashCode();
    }
}
