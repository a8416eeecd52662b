/*
 * The speech model part of the settings page: the first commit's card (ModelSetupScreen) for the
 * preset of the device language (English where no preset fits), with the speech model loader's
 * state as the active model.
 */
package unnamed

import android.content.Context
import java.io.File
import kotlinx.coroutines.MainScope

object SpeechModelSection {
    @JvmStatic
    fun show(composer: Composer, context: Context) {
        // A group of its own, so its remembered states keep their slots whatever the page shows.
        composer.startGroup(SpeechModelSection)
        val loaded = StateCollector.collectAsState(SpeechModelLoader.stateFlow, composer) as? ModelLoaded
        val scope = composer.remember { CoroutineScopeFactory.createScope(MainScope().coroutineContext) }
        val downloader = composer.remember { ModelDownloader(context) }
        val prefs = composer.remember { PreferencesHolder2(context) }
        val status = composer.remember { StateFactory.mutableStateOf("") }
        val folder = composer.remember { StateFactory.mutableStateOf(prefs.storedModelName()) }
        val progress = composer.remember { ProgressReporter() }
        val modelState = composer.remember { StateFactory.mutableStateOf(null) }
        val matches = composer.remember { ArrayList<Any>() }
        val locale = context.resources.configuration.locales[0]
        val preset = TaggedDispatcher.presetForLocale(locale, context) ?: TaggedDispatcher.presetForCode("en", context, null)
        val active = loaded?.folderName == preset.expectedFolder
        val installed = File(downloader.getModelDir(), preset.expectedFolder).isDirectory
        ModelSetupScreen(loaded?.folderName, preset, active, installed, modelState, matches, context, scope, downloader, prefs,
            status, progress, folder).invoke(hk0.INSTANCE, composer, 0)
        composer.endGroup(false)
    }

    private fun <T> Composer.remember(make: () -> T): T {
        val slot = rememberedValue()
        @Suppress("UNCHECKED_CAST")
        if (slot !== ComposerHelpers.a) return slot as T
        return make().also { updateRememberedValue(it) }
    }
}
