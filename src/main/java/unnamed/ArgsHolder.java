/*
 * Pairs a resource key with the varargs array given to the constructor.
 */
package unnamed;

public final class ArgsHolder {
    public final ResourceKey key;
    public final Object[] args;

    public ArgsHolder(ResourceKey key, Object... objArr) {
        this.key = key;
        this.args = objArr;
    }
}
