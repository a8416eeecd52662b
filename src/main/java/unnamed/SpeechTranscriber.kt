/*
 * Transcribes a recording with the German or the English Vosk model: loadModels checks that the
 * model folders are there, transcribe runs the chosen one over the file's audio.
 */
package unnamed

import android.content.Context
import android.net.Uri
import java.io.File

class SpeechTranscriber {
    lateinit var context: Context
    var deModel: File? = null
    var enModel: File? = null
    private val loaded = HashMap<Language, File>()

    fun loadModels() {
        deModel?.takeIf { it.isDirectory }?.let { loaded[Language.GERMAN] = it }
        enModel?.takeIf { it.isDirectory }?.let { loaded[Language.ENGLISH] = it }
    }

    fun transcribe(language: Language, uri: Uri): PartialSettings {
        val model = loaded[language] ?: error("Speech model for $language not loaded")
        return PartialSettings(MediaTranscriber.recognizeFile(context, uri, model).trim())
    }
}
