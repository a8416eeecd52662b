/*
 * The session screen's client dialog effect: when the client list, the selected client or the busy
 * state changes, a picked client that is no longer stored is dropped; an opened dialog starts from
 * the selected client, once per opening.
 */
package unnamed

class x64(
    @JvmField val clients: bf4, @JvmField val selectedClientId: bf4, @JvmField val selection: ju2, @JvmField val initialized: ju2,
    @JvmField val busy: bf4, @JvmField val dialogShown: ju2, completion: tr0?,
) : ScreenEffect() {
    override suspend fun run(): Any? {
        val picked = selection.getValue() as Long?
        if (picked != null && (clients.getValue() as List<*>).none { (it as Client).id == picked }) {
            selection.setValue(null)
        }
        if (!(dialogShown.getValue() as Boolean)) {
            initialized.setValue(false)
        } else if (!(initialized.getValue() as Boolean) && !(busy.getValue() as Boolean)) {
            if (selection.getValue() == null) selection.setValue(selectedClientId.getValue())
            initialized.setValue(true)
        }
        return Unit
    }
}
