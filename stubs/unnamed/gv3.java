// Stands in for Compose's RoundedCornerShapeKt under an obfuscated name: a is CircleShape (shapes are inert).
package unnamed;

public final class gv3 {
    public static final Object a = new Object();
}
