// Stands in for a Compose material button helper: show emits a clickable that runs onClick.
package unnamed;

public final class ActionButtons {
    public static void show(int changed, fo0 composer, ym1 onClick) {
        composer.emitButton(onClick, true, () -> {
        });
    }
}
