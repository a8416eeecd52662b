// Stands in for small Compose and Kotlin helpers merged under a renamed name: q sets a node's
// composite key (inert), f reads a string resource inside its own group, x concatenates three strings.
package unnamed;

public final class RegexSupportKt {
    public static void q(int hash, fo0 composer, Object setKey, fo0 sameComposer, Object applyKey) {
    }

    public static String f(fo0 composer, int groupKey, int id, fo0 sameComposer, boolean node) {
        composer.X(groupKey);
        String text = StringResources.stringOf(id, composer);
        composer.p(node);
        return text;
    }

    public static String x(String first, String second, String third) {
        return first + second + third;
    }
}
