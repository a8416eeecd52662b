// Closing the session screen's session and prompt dialogs (kinds 22, 23): the dialog closes and its result is cleared.
package unnamed

class ge0(@JvmField val dialogShown: ju2, @JvmField val result: ju2, @JvmField val kind: Int) : ym1 {
    override fun invoke(): Any {
        dialogShown.setValue(false)
        result.setValue(null)
        return Unit
    }
}
