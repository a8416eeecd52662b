/*
 * Pairs a bounds supplier with a pending continuation and renders both for debugging. toString
 * calls boundsProvider anew on every call, so the printed bounds reflect the moment of printing.
 */
package unnamed;

public final class RequestDescriptor {
  public final BoundsProvider boundsProvider;

  public final PendingContinuation continuation;

  public RequestDescriptor(BoundsProvider boundsProvider, PendingContinuation continuation) {
    this.boundsProvider = boundsProvider;
    this.continuation = continuation;
  }

  @Override
  public String toString() {
    ContextElement ctxName = (ContextElement) this.continuation.context.get(ContextElement.KEY);
    String name = ctxName != null ? ctxName.name : null;
    RadixUtils.checkRadix(16);
    String hash = Integer.toString(hashCode(), 16);
    // With hash 1a2b and no context name this yields "Request@1a2b(currentBounds()=…,
    // continuation=…)"; a name inserts "[name]" before the opening parenthesis.
    return "Request@"
        + hash
        + (name != null
            ? PathUtils.concat(
                "[", name, "](")
            : "(")
        + "currentBounds()="
        + this.boundsProvider.invoke()
        + ", continuation="
        + this.continuation
        + ')';
  }
}
