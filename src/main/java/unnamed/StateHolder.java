/*
 * Pairs the given provider holder with its own ProgressCounter, which always starts at 0.
 */
package unnamed;

public final class StateHolder {
   public final ProviderHolder source;
   public final ProgressCounter buffer;

   public StateHolder(DefaultProviderHolder source) {
      this.source = source;
      this.buffer = new ProgressCounter(0);
   }
}
