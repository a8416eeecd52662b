/*
 * Asks the app's home screen widgets, if any are placed, to redraw with the current timer state.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;

public final class WidgetRefresher {
    /**
     * Sends one ACTION_APPWIDGET_UPDATE broadcast for each of this package's widget providers that
     * has widgets placed. Each provider then redraws on its own.
     */
    public static void refresh(Context context, TimerState state, Boolean lightTheme, int mask) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) return;
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            // Providers from other packages are skipped.
            if (info.provider == null || !context.getPackageName().equals(info.provider.getPackageName())) continue;
            int[] ids = manager.getAppWidgetIds(info.provider);
            // A provider with no placed widgets gets no broadcast.
            if (ids.length == 0) continue;
            // setComponent makes the broadcast explicit, so only that provider receives it,
            // together with its own widget ids.
            Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider);
            update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(update);
        }
    }
}
