// Stands in for a kotlinx coroutine context under the app's context names (Cancellable, a Job
// from JobFactory or ov3.b()): hands every call on to the real context it wraps.
package unnamed

import kotlin.coroutines.CoroutineContext

class ContextValue(val context: CoroutineContext) : ParentTask, JobHandle, CoroutineContext by context {
    override fun toString(): String = context.toString()

    companion object {
        /** The context as a Cancellable: itself when it is one, else wrapped. */
        @JvmStatic
        fun of(context: CoroutineContext): Cancellable = context as? Cancellable ?: ContextValue(context)
    }
}
