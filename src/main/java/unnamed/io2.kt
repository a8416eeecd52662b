/*
 * Initial values of the session screen's kept states (rememberSaveable's init), by kind: the client
 * dialog's switch (25), its message (26) and whether it was offered (27), and the file import's
 * running switch (28) and file name (29).
 */
package unnamed

class io2(@JvmField val kind: Int) : ym1 {
    override fun invoke(): Any = when (kind) {
        25, 27, 28 -> ov3.p(false)
        else -> ov3.p(null)
    }
}
