/*
 * The app-wide background executor under the name the phone's MainActivity reads; the same as
 * TaskExecutor, whose executor it inherits.
 */
package unnamed;

public final class BackgroundExecutor extends TaskExecutor {
}
