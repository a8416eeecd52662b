// Stands in for kotlinx.serialization's missing-field helper and CoroutineContext.plus (merged into a
// renamed kotlin helper class), a text field's style, the Close icon and areEqual; and androidx.fragment's
// FragmentContainer, whose view lookup and has-view check DialogFragmentAccessor implements.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;

public abstract class AbstractFragment {
    public static void throwMissingFieldException(int seen, int goldenMask, SerialDescriptor descriptor) {
        PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
    }

    public static Cancellable combine(CoroutineContext first, CoroutineContext second) {
        return ContextUtils.plus(first, second);
    }

    public static Cancellable plus(CoroutineContext first, CoroutineContext second) {
        return ContextUtils.plus(first, second);
    }

    /** A text field's text style (inert). */
    public static final Object inputStyle = new Object();

    private static qw1 closeIcon;

    /** A button's icon content (icons are inert). */
    public static void show(int changed, fo0 composer) {
    }

    /** A material icon getter merged here: the Close icon (drawing is inert). */
    public static qw1 getIcon() {
        if (closeIcon == null) {
            closeIcon = new qw1("Filled.Close", java.util.Collections.emptyList());
        }
        return closeIcon;
    }

    /** Intrinsics.areEqual for nullable values (a second outlined name); hands on to LinkIconCache. */
    public static boolean equalsNullable(Object first, Object second) {
        return LinkIconCache.equalsNullable(first, second);
    }

    public abstract android.view.View findViewById(int viewId);

    public abstract boolean isShowing();
}
