/*
 * Exposes a kn1 through getComposition; implementers decide what it returns.
 */
package unnamed;

public interface CompositionSource {
    kn1 getComposition();
}
