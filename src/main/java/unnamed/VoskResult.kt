/*
 * The text of a Vosk recognizer result under the watch import finalizer's name; the same as
 * SpeechModel.parse.
 */
package unnamed

object VoskResult {
    @JvmStatic
    fun text(json: String?): String = SpeechModel.parse(json)
}
