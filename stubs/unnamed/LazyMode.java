// Stands in for kotlin.LazyThreadSafetyMode under a renamed name; hands on to the real constants.
package unnamed;

public final class LazyMode {
    public static final kotlin.LazyThreadSafetyMode PUBLICATION = kotlin.LazyThreadSafetyMode.PUBLICATION;
}
