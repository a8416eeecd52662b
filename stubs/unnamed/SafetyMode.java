// Stands in for kotlin.LazyThreadSafetyMode under the name a destination uses; hands on to the real constants.
package unnamed;

public final class SafetyMode {
    public static final kotlin.LazyThreadSafetyMode PUBLICATION = kotlin.LazyThreadSafetyMode.PUBLICATION;
}
