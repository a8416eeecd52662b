/*
 * The argument lists a report run takes when the caller gives none: no attachments.
 */
package unnamed

object DefaultArguments {
    @JvmField val EMPTY: List<String> = emptyList()
}
