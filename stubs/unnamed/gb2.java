// Stands in for the composable lambda that runs a button's content in its scope, under an obfuscated name.
package unnamed;

public final class gb2 implements kotlin.jvm.functions.Function2 {
    private final im0 content;

    public gb2(im0 content) {
        this.content = content;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return content.invoke(null, composer, changed);
    }
}
