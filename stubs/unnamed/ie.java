// Stands in for Compose material3's DropdownMenuItem under an obfuscated name: a Button labelled by
// what text emits, running onClick.
package unnamed;

public final class ie {
    public static void b(Object text, Action0 onClick, Object modifier, Object leadingIcon, boolean enabled, Object colors,
                         Object contentPadding, fo0 composer, int changed, int defaults) {
        composer.emitButton(onClick, true, () -> ((kotlin.jvm.functions.Function2) text).invoke(composer, 0));
    }
}
