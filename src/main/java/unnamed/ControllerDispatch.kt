/*
 * Routes a call either to a controller's completion handler or to a suspend task passed as the
 * receiver, depending on kind.
 */
package unnamed

class ControllerDispatch(
    private val kind: Int,
    private val controller: Controller? = null
) {
    // Kind 0 ignores both arguments; any other kind runs the task passed as receiver
    suspend operator fun invoke(receiver: Any?, payload: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 needs a controller, and a null one throws here.
                controller!!.handleCompletion()
                Unit
            }
            else -> (receiver as SuspendTask).run()
        }
    }
}
