/*
 * The report settings report generation reads (country, care setting, profession, report language):
 * hands on to TimerSettings, which loads and keeps them.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.flow.StateFlow

@Suppress("UNCHECKED_CAST")
object ReportSettings {
    fun init(context: Context) = TimerSettings.ensureLoaded(context)

    val regionCode: StateFlow<String> get() = TimerSettings.reportCountryCode as StateFlow<String>
    val careSetting: StateFlow<CareSetting> get() = TimerSettings.careSetting as StateFlow<CareSetting>
    val profession: StateFlow<ProfessionType> get() = TimerSettings.reportProfession as StateFlow<ProfessionType>
    val reportLanguage: StateFlow<String> get() = TimerSettings.reportLanguage as StateFlow<String>
}
