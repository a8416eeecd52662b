// Stands in for com.google.firebase.components.Qualified: a component type with its qualifier.
package unnamed;

import java.util.Objects;

/**
 * Lacks Firebase's toString, which names the type and any qualifier.
 */
public final class pl3 {
    public final Class qualifier;
    public final Class type;

    public pl3(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static pl3 a(Class type) {
        return new pl3(Unqualified.class, type);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof pl3 && qualifier.equals(((pl3) other).qualifier) && type.equals(((pl3) other).type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(qualifier, type);
    }

    @interface Unqualified {
    }
}
