// Stands in for Compose's rememberComposableLambda under another name; hands on to ComposeUtils.
package unnamed;

public final class LambdaFactory {
    public static ComposableLambdaHolder composableLambda(int key, Object block, Composer composer) {
        return ComposeUtils.composableLambda(key, block, composer);
    }
}
