// The session screen's restart block: composes SessionUiUtils.SessionScreen again with the same changed flags.
package unnamed

class dy3(@JvmField val changed: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        SessionUiUtils.SessionScreen(changed or 1, composer as fo0)
        return Unit
    }
}
