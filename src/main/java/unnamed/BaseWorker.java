/*
 * Abstract TaskScheduler base that adds no members of its own.
 */
package unnamed;

public abstract class BaseWorker implements TaskScheduler {
}
