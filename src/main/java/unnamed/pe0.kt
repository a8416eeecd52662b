/*
 * Two actions of the session screen's dialogs: kind 4 closes the import dialog and forgets the
 * pending import's Uri and title; kind 5 confirms the prompt dialog, its choice becoming the result.
 */
package unnamed

class pe0(@JvmField val first: ju2, @JvmField val second: ju2, @JvmField val third: ju2, @JvmField val kind: Int) : ym1 {
    override fun invoke(): Any {
        if (kind == 4) {
            first.setValue(false)
            second.setValue(null)
            third.setValue("")
        } else {
            third.setValue(first.getValue())
            second.setValue(false)
        }
        return Unit
    }
}
