/*
 * Abstract sink for either an error status with a message or an Outcome.
 */
package unnamed;

public abstract class StatusListener {
  public abstract void reportError(int status, CharSequence message);

  public abstract void reportResult(Outcome result);
}
