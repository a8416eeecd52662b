// Stands in for Compose's rememberComposableLambda under the speech model card's name; hands on to ComposeUtils.
package unnamed;

public final class ComposableLambdas {
    public static ComposableLambdaHolder remember(int key, Object block, Composer composer) {
        return ComposeUtils.rememberComposableLambda(key, block, composer);
    }
}
