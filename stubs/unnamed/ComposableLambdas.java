// Stands in for Compose's rememberComposableLambda under the home page's and the speech model card's
// names; hands on to ComposeUtils.
package unnamed;

public final class ComposableLambdas {
    public static ComposableLambda rememberLambda(int key, Object block, Composer composer) {
        return ComposeUtils.composableLambda(key, block, composer);
    }

    public static ComposableLambdaHolder remember(int key, Object block, Composer composer) {
        return ComposeUtils.rememberComposableLambda(key, block, composer);
    }
}
