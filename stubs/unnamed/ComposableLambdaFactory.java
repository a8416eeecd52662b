// Stands in for the composable singleton lambdas of the report catalog's two cached slots; they emit nothing.
package unnamed;

public class ComposableLambdaFactory implements BiFunction {
    public final int id;

    public ComposableLambdaFactory(int id) {
        this.id = id;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return kotlin.Unit.INSTANCE;
    }
}
