// Stands in for Compose material3's Icon composable under an obfuscated name; hands on to IconKt.
package unnamed;

public final class hv1 {
    public static void a(qw1 icon, String contentDescription, FlowStage modifier, long tint, fo0 composer, int changed, int defaults) {
        IconKt.Icon(icon, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
