// A navigation destination of the phone main screen, as the navigation bar receives it.
package unnamed;

public interface ComposableSlot extends ScreenSection {
}
