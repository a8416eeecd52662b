// Stands in for Compose's rememberComposableLambda (ComposableLambdaKt) under renamed names.
package unnamed;

public final class ComposeUtils {
    public static ComposableLambdaHolder composableLambda(int key, Object block, Composer composer) {
        Object remembered = composer.rememberedValue();
        if (remembered instanceof ComposableLambdaHolder) {
            ((ComposableLambdaHolder) remembered).block = block;
            return (ComposableLambdaHolder) remembered;
        }
        ComposableLambdaHolder holder = new ComposableLambdaHolder(block, true, key);
        composer.updateRememberedValue(holder);
        return holder;
    }

    public static ComposableLambdaHolder U(int key, Object block, Composer composer) {
        return composableLambda(key, block, composer);
    }
}
