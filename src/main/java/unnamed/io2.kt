/*
 * Initial values of the session screen's kept states (rememberSaveable's init), by kind: the client
 * dialog's picked client (26) starts empty; its switch, whether it was set up (25, 27) and the file
 * import's running and progress switches (28, 29) start off.
 */
package unnamed

class io2(@JvmField val kind: Int) : ym1 {
    override fun invoke(): Any = if (kind == 26) ov3.p(null) else ov3.p(false)
}
