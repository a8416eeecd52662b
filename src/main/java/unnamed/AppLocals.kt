// The app's composition locals: the app's dependencies and the screens' UI dependencies (MainScreenContent provides the former).
package unnamed

object AppLocals {
    @JvmField val dependencies = LocalKey(null)
    @JvmField val uiDependencies = LocalKey(UiDependencies(TimerSettings.desktopReportGeneration))
}
