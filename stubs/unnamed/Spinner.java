// Stands in for Compose material3's LinearProgressIndicator: a horizontal ProgressBar, with its
// progress (of 100) when determinate.
package unnamed;

import android.widget.ProgressBar;

public final class Spinner {
    private Spinner() {
    }

    public static void determinate(Action0 progress, LayoutModifier modifier, long color, long trackColor, int strokeCap,
            float gap, Object stopIndicator, Composer composer, int changed) {
        // Modifier, colours, stroke cap, gap and stop indicator are ignored here, unlike Compose,
        // which draws with them.
        ProgressBar bar = new ProgressBar(composer.context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        bar.setProgress(Math.round((Float) progress.invoke() * 100));
        composer.emit(bar);
    }

    public static void indeterminate(LayoutModifier modifier, long color, long trackColor, int strokeCap, float gap,
            Composer composer, int changed) {
        ProgressBar bar = new ProgressBar(composer.context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setIndeterminate(true);
        composer.emit(bar);
    }
}
