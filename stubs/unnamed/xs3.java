// Stands in for kotlin.Result (boxed) under an obfuscated name: a holds the value or a ws3 failure;
// a(value) is exceptionOrNull.
package unnamed;

public final class xs3 extends BoxedResult {
    public final Object a;

    public xs3(Object value) {
        super(value);
        this.a = value;
    }

    public static Throwable a(Object value) {
        return value instanceof Failure ? ((Failure) value).exception : null;
    }
}
