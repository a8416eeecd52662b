// Companion object of the phone MainActivity.
package unnamed;

public final class MainActivityCompanion {
}
