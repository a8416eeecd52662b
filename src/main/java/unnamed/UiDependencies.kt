// What the screens' UI reads besides the app's dependencies: the report generation setting (on the desktop or not).
package unnamed

import kotlinx.coroutines.flow.StateFlow

class UiDependencies(@JvmField val settings: StateFlow<*>)
