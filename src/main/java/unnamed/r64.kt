/*
 * Initial values of the session screen's kept states (rememberSaveable's init), by kind: the import
 * progress counters (1, 2), its file name and status texts (3, 4), the texts of the import and client
 * edit dialogs (17, 18, 19), the client dialog's search field (20), values that start empty (5, 11,
 * 12, 14) and the dialog and progress switches, which start off.
 */
package unnamed

class r64(@JvmField val kind: Int) : ym1 {
    override fun invoke(): Any = when (kind) {
        1, 2 -> y93(0)
        3, 4, 17, 18, 19 -> ov3.p("")
        20 -> ov3.p(TextValue("", 0L, 0))
        5, 11, 12, 14 -> ov3.p(null)
        else -> ov3.p(false)
    }
}
