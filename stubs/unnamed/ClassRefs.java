// Stands in for kotlin.jvm.internal.Reflection.getOrCreateKotlinClass under a renamed name.
package unnamed;

import kotlin.jvm.internal.Reflection;

public final class ClassRefs {
    public static KotlinClassRef kotlinClass(Class type) {
        return new KotlinClassRef(Reflection.getOrCreateKotlinClass(type));
    }
}
