// Stands in for Compose material3's Switch under an obfuscated name: a Switch view showing checked
// that reports its new state to onCheckedChange.
package unnamed;

public final class mk4 {
    public static void a(boolean checked, ClickAction onCheckedChange, Object modifier, boolean enabled, Object colors, fo0 composer, int changed) {
        android.widget.Switch view = new android.widget.Switch(composer.context);
        view.setChecked(checked);
        view.setEnabled(onCheckedChange != null);
        if (onCheckedChange != null) {
            view.setOnCheckedChangeListener((button, isChecked) -> onCheckedChange.invoke(isChecked));
        }
        composer.emit(view);
    }
}
