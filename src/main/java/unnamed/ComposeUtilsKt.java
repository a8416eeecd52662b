// The app's small composables: ActivityDot draws a round dot of a colour and size.
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class ComposeUtilsKt {
    public static void ActivityDot(long color, float size, Composer composer, int changed) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor((int) (color >>> 32));
        int px = (int) (size * composer.context.getResources().getDisplayMetrics().density);
        dot.setSize(px, px);
        View view = new View(composer.context);
        view.setBackground(dot);
        composer.emit(view);
    }
}
