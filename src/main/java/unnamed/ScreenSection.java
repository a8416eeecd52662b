// What the phone main screen shows: one of its navigation destinations.
package unnamed;

public interface ScreenSection {
}
