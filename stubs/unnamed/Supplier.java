// Stands in for kotlin.jvm.functions.Function0 under the name the app uses (so Kotlin's lazy takes it).
package unnamed;

public interface Supplier extends kotlin.jvm.functions.Function0<Object> {
    @Override
    Object invoke();
}
