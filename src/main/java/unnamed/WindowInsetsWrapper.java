/*
 * Wraps window insets in an implementation object chosen by API level. When built from platform
 * insets, the choice comes from Build.VERSION.SDK_INT; when copied from another wrapper, it comes
 * from the source's implementation type. toWindowInsetsWrapper also gives the implementation root
 * insets, the root view and system UI visibility from an attached view. Equality and hashing
 * delegate to the implementation, and subtractInsets is a standalone helper that shrinks an
 * InsetsHolder.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

public final class WindowInsetsWrapper {
    public final InsetsImpl impl;

    /**
     * A null source yields a base InsetsImpl. Otherwise the branches are tested from the highest
     * API level down, and each one needs both the SDK level and a matching implementation type; a
     * source matching none of them also falls back to a base InsetsImpl.
     */
    public WindowInsetsWrapper(WindowInsetsWrapper source) {
        if(source == null) {
            this.impl = new InsetsImpl(this);
        }
        else {
            InsetsImpl implementation = source.impl;
            if(Build.VERSION.SDK_INT >= 34 && implementation instanceof InsetsImpl34) {
                this.impl = new InsetsImpl34(this, (InsetsImpl34)implementation);
            }
            else if(Build.VERSION.SDK_INT >= 30 && implementation instanceof InsetsImpl30) {
                this.impl = new InsetsImpl30(this, (InsetsImpl30)implementation);
            }
            else if(Build.VERSION.SDK_INT >= 29 && implementation instanceof InsetsImpl29) {
                this.impl = new InsetsImpl29(this, (InsetsImpl29)implementation);
            }
            else if(Build.VERSION.SDK_INT >= 28 && implementation instanceof InsetsImpl28) {
                this.impl = new InsetsImpl28(this, (InsetsImpl28)implementation);
            }
            else if(implementation instanceof InsetsImplCompat) {
                this.impl = new InsetsImplCompat(this, (InsetsImplCompat)implementation);
            }
            else if(implementation instanceof InsetsImplWrapper) {
                this.impl = new InsetsImplWrapper(this, (InsetsImplWrapper)implementation);
            }
            else {
                this.impl = new InsetsImpl(this);
            }
            // The source's implementation is then given this wrapper as its owner.
            implementation.setOwner(this);
        }
    }

    public static WindowInsetsWrapper toWindowInsetsWrapper(WindowInsets insets, View view) {
        // requireNonNull throws on null insets before any wrapping. Its result keeps the static
        // type WindowInsets, so the platform-insets constructor is chosen, not the copy
        // constructor.
        WindowInsetsWrapper wrapper = new WindowInsetsWrapper(Objects.requireNonNull(insets));
        // Root insets, root view and visibility are set only for a view attached to a window;
        // otherwise the wrapper is returned without them.
        if(view != null && view.isAttachedToWindow()) {
            WindowInsetsWrapper rootInsets = ViewTagStore.getRootWindowInsets(view);
            InsetsImpl impl = wrapper.impl;
            impl.setRootWindowInsets(rootInsets);
            impl.setRootView(view.getRootView());
            impl.setSystemUiVisibility(view.getWindowSystemUiVisibility());
        }
        return wrapper;
    }

    public WindowInsets toWindowInsets() {
        InsetsImpl insetsImpl = this.impl;
        // Returns null unless the implementation is an InsetsImplWrapper.
        return insetsImpl instanceof InsetsImplWrapper ? ((InsetsImplWrapper)this.impl).windowInsets : null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WindowInsetsWrapper)) {
            return false;
        }
        WindowInsetsWrapper other = (WindowInsetsWrapper)obj;
        return Objects.equals(this.impl, other.impl);
    }

    @Override
    public int hashCode() {
        InsetsImpl insetsImpl = this.impl;
        // Returns 0 when impl is null and otherwise the implementation's hash, matching equals,
        // which compares implementations with Objects.equals.
        return insetsImpl == null ? 0 : insetsImpl.hashCode();
    }

    /**
     * Assigned once during class initialization: levels 34 and up and 30 to 33 get their own
     * constant, and every lower level gets the base one.
     */
    public static WindowInsetsWrapper CONSUMED = null;
    static {
        if(Build.VERSION.SDK_INT >= 34) {
            CONSUMED = InsetsImpl34.CONSUMED;
        }
        else if(Build.VERSION.SDK_INT >= 30) {
            CONSUMED = InsetsImpl30.CONSUMED;
        }
        else {
            CONSUMED = InsetsImpl.CONSUMED;
        }
    }

    // Shrinks each side by the given amount, never below zero; returns the same instance if nothing changed
    public static InsetsHolder subtractInsets(InsetsHolder a, int left, int top, int right, int bottom) {
        // Example: a left of 10 reduced by 15 gives max(0, -5) = 0.
        int finalLeft = Math.max(0, a.left - left);
        int finalTop = Math.max(0, a.top - top);
        int finalRight = Math.max(0, a.right - right);
        int finalBottom = Math.max(0, a.bottom - bottom);
        // Returning the same instance saves an allocation when no side changes, for example when
        // all four amounts are 0.
        return finalLeft == a.left && finalTop == a.top && finalRight == a.right && finalBottom == a.bottom
                ? a : InsetsHolder.of(finalLeft, finalTop, finalRight, finalBottom);
    }

    /**
     * Levels 34, 30, 29 and 28 each get their own implementation, tested from highest down, and
     * anything older gets InsetsImplCompat.
     */
    public WindowInsetsWrapper(WindowInsets insets) {
        if(Build.VERSION.SDK_INT >= 34) {
            this.impl = new InsetsImpl34(this, insets);
        }
        else if(Build.VERSION.SDK_INT >= 30) {
            this.impl = new InsetsImpl30(this, insets);
        }
        else if(Build.VERSION.SDK_INT >= 29) {
            this.impl = new InsetsImpl29(this, insets);
        }
        else if(Build.VERSION.SDK_INT >= 28) {
            this.impl = new InsetsImpl28(this, insets);
        }
        else {
            this.impl = new InsetsImplCompat(this, insets);
        }
    }
}
