/*
 * Declares two lookups that turn a Context and a string into an int.
 */
package unnamed;

import android.content.Context;

public interface ResourceResolver {
    int resolveId(Context context, String str, boolean z);

    int resolveIdOrZero(Context context, String str);
}
