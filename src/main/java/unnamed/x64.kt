/*
 * The session screen's client dialog effect: when the client list, the selected client or the busy
 * state changes while the dialog is closed, the dialog's last message is cleared, and the dialog
 * counts as offered.
 */
package unnamed

class x64(
    @JvmField val clients: bf4, @JvmField val selectedClientId: bf4, @JvmField val message: ju2, @JvmField val offered: ju2,
    @JvmField val busy: bf4, @JvmField val dialogShown: ju2, completion: tr0?,
) : ScreenEffect() {
    override suspend fun run(): Any? {
        if (!(dialogShown.getValue() as Boolean) && !(busy.getValue() as Boolean)) {
            message.setValue(null)
            offered.setValue(true)
        }
        return Unit
    }
}
