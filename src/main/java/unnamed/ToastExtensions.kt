/*
 * Shows a string resource as a toast: the app's toast helper in the extension form its Kotlin
 * callers use (context is the receiver and again the first argument, as the callers pass it).
 */
package unnamed

import android.content.Context
import android.widget.Toast

fun Context.showToast(resId: Int, context: Context, duration: Int) {
    Toast.makeText(context, context.getString(resId), duration).show()
}
