/*
 * Holds one ComposableLambdaHolder created once as a shared static constant.
 */
package unnamed;

public abstract class DefaultConfig {
    public static final ComposableLambdaHolder DEFAULT = new ComposableLambdaHolder(CompositionKey.CONTENT, false, 210148896);
}
