// Stands in for Compose's rememberComposableLambda under the home page's name; hands on to ComposeUtils.
package unnamed;

public final class ComposableLambdas {
    public static ComposableLambda rememberLambda(int key, Object block, Composer composer) {
        return ComposeUtils.composableLambda(key, block, composer);
    }
}
