// The recording badge's restart block: composes SessionUiUtils.RecordingBadgeButton again with the values it resolved.
package unnamed

class q64(
    @JvmField val onClick: ym1, @JvmField val modifier: or2, @JvmField val enabled: Boolean, @JvmField val color: Long,
    @JvmField val border: sj0?, @JvmField val content: im0, @JvmField val changed: Int, @JvmField val defaults: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        SessionUiUtils.RecordingBadgeButton(onClick, modifier, enabled, color, border, content, composer as fo0, changed or 1, defaults)
        return Unit
    }
}
