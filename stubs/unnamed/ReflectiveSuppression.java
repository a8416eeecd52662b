// Stands in for kotlin's reflective Throwable.addSuppressed handle.
package unnamed;

import java.lang.reflect.Method;

public class ReflectiveSuppression {
    public static final Method addSuppressed = find();

    private static Method find() {
        try {
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
