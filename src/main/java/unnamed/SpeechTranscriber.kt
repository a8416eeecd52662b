/*
 * Transcribes a recording with the German or the English Vosk model: loadModels takes the selected
 * model folder (model_folder under files/asr_models) for the language its name tells (for both when
 * it tells none), then the given folders that are there for the other; transcribe runs the chosen one
 * over the file's audio. R8 merged a second class into this one: the observer AppDependencies uses,
 * which maps each list of work spec rows to WorkInfos on the task executor and posts a result to the
 * target only when it differs from the last one posted.
 */
package unnamed

import android.content.Context
import android.net.Uri
import java.io.File
import java.util.Locale

class SpeechTranscriber : ValueObserver {
    lateinit var context: Context
    var deModel: File? = null
    var enModel: File? = null
    private val loaded = HashMap<Language, File>()

    fun loadModels() {
        val selected = PreferencesHolder2(context).storedModelName()?.let { File(ModelDownloader(context).modelDir, it) }
        if (selected != null && selected.isDirectory) {
            val name = selected.name.lowercase(Locale.ROOT)
            val german = "-de" in name || "german" in name
            val english = !german && ("-en" in name || "en-us" in name || "english" in name)
            if (!english) loaded[Language.GERMAN] = selected
            if (!german) loaded[Language.ENGLISH] = selected
        }
        deModel?.takeIf { it.isDirectory }?.let { loaded.putIfAbsent(Language.GERMAN, it) }
        enModel?.takeIf { it.isDirectory }?.let { loaded.putIfAbsent(Language.ENGLISH, it) }
    }

    fun transcribe(language: Language, uri: Uri): PartialSettings {
        val model = loaded[language] ?: error("Speech model for $language not loaded")
        return PartialSettings(MediaTranscriber.recognizeFile(context, uri, model).trim())
    }

    @JvmField var executor: BackgroundRunner? = null
    @JvmField var lock: Any? = null
    @JvmField var mapper: MixedHelper? = null
    @JvmField var target: MutableObservable? = null
    @JvmField var pending: Any? = null

    override fun onChanged(value: Any?) {
        executor!!.executeOnTaskThread {
            synchronized(lock!!) {
                val output = mapper!!.apply(value)
                if (if (pending == null) output != null else pending != output) {
                    pending = output
                    target!!.postValue(output)
                }
            }
        }
    }

    companion object {
        // The text of a Vosk result (its JSON "text").
        @JvmStatic
        fun extractText(transcriber: SpeechTranscriber, json: String): String = SpeechModel.parse(json)
    }
}
