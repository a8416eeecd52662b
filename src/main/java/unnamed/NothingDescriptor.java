/*
 * Describes kotlin.Nothing, a type with no elements, through one shared instance. Its name and
 * kind are fixed, its element count is 0, and every per-element query throws.
 */
package unnamed;

public final class NothingDescriptor implements Descriptor {
    /**
     * Built once in the static block, so identity comparison in equals is enough.
     */
    public static final NothingDescriptor INSTANCE;

    static {
        NothingDescriptor serialDescriptorImpl = new NothingDescriptor();
        INSTANCE = serialDescriptorImpl;
    }

    @Override
    public final String getSerialName() {
        return "kotlin.Nothing";
    }

    @Override
    public final TimeoutKt getKind() {
        return SerialKinds.nothing;
    }

    @Override
    public final int getElementsCount() {
        return 0;
    }

    public final boolean equals( Object obj) {
        // Identity equality, because INSTANCE is the only instance the shown code creates.
        return this == obj;
    }

    @Override
    public final String getElementName(int i) {
        // Throws for any index, even 0, because getElementsCount reports none.
        throw new IllegalStateException(
                "Descriptor for type `kotlin.Nothing` does not have elements");
    }

    @Override
    public final Descriptor getElementDescriptor(int i) {
        throw new IllegalStateException(
                "Descriptor for type `kotlin.Nothing` does not have elements");
    }

    @Override
    public final boolean isElementOptional(int i) {
        throw new IllegalStateException(
                "Descriptor for type `kotlin.Nothing` does not have elements");
    }

    public final int hashCode() {
        // Derived from the kind's hash times 31 plus a fixed offset, so it stays the same across
        // calls and matches the identity equality.
        return (SerialKinds.nothing.hashCode() * 31) - 1818355776;
    }

    public final String toString() {
        return "NothingSerialDescriptor";
    }
}
