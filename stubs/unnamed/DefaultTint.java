// Stands in for Compose's vector defaults: the default path fill type (NonZero, as t15.a).
package unnamed;

public final class DefaultTint {
    public static final int defaultFillType = t15.a;
}
