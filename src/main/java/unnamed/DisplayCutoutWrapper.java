/*
 * Value wrapper around a platform DisplayCutout. Equality, hash and text all delegate to the
 * wrapped cutout. getSafeInsets converts the cutout through InsetsConverter into an InsetsHolder
 * on API 30 and above.
 */
package unnamed;

import android.os.Build;
import android.view.DisplayCutout;

public final class DisplayCutoutWrapper {
    public final DisplayCutout mDisplayCutout;

    public DisplayCutoutWrapper(final DisplayCutout mDisplayCutout) {
        this.mDisplayCutout = mDisplayCutout;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Requires an exact class match, so subclasses never compare equal; the wrapped cutout
        // must be non-null because equals and hashCode call it directly.
        if (o == null || DisplayCutoutWrapper.class != o.getClass()) {
            return false;
        }
        final DisplayCutoutWrapper displayCutoutWrapper = (DisplayCutoutWrapper)o;
        return this.mDisplayCutout.equals(displayCutoutWrapper.mDisplayCutout);
    }

    public final InsetsHolder getSafeInsets() {
        if (Build.VERSION.SDK_INT >= 30) {
            return InsetsHolder.of(InsetsConverter.fromCutout(this.mDisplayCutout));
        }
        // Below API 30 the cutout is not read and the shared EMPTY holder is returned.
        return InsetsHolder.EMPTY;
    }

    @Override
    public final int hashCode() {
        return this.mDisplayCutout.hashCode();
    }

    @Override
    public final String toString() {
        return "DisplayCutoutCompat{" + this.mDisplayCutout + "}";
    }
}
