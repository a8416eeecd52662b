// The label of a session's length: its minutes, e.g. "50 min".
package unnamed

object SessionLabels {
    @JvmStatic
    fun forMinutes(minutes: Int): String = "$minutes min"
}
