/*
 * Single-method callback that produces a value from an EmptyContent context.
 */
package unnamed;

public interface Resolver {
    Object resolve(EmptyContent context);
}
