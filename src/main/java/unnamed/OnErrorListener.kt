/*
 * Runs the transcription of one recording for a language code ("de", else English) with the
 * models under filesDir/vosk_models; a failure comes back inside the Result.
 */
package unnamed

import android.content.Context
import android.net.Uri
import java.io.File

class OnErrorListener {
    fun onStart(language: String, context: Context, uri: Uri): Result<PartialSettings> = runCatching {
        val transcriber = SpeechTranscriber().apply {
            this.context = context
            deModel = File(context.filesDir, "vosk_models/de")
            enModel = File(context.filesDir, "vosk_models/en")
            loadModels()
        }
        transcriber.transcribe(if (PromptBuilder.languageCode(language) == "de") Language.GERMAN else Language.ENGLISH, uri)
    }
}
