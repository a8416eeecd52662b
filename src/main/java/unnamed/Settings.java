/*
 * The timer settings as the settings sync hands them to the watch (a type; the values stand in
 * TimerSettings).
 */
package unnamed;

public interface Settings {
}
