/*
 * Watch helpers: a command to the phone on /psyclock/timer/command, a permission check, and the
 * request that the watch face fetch the complication's data again after the state changed.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import java.io.Closeable;
import java.util.List;

import kotlin.jvm.functions.Function0;

import com.ixvenix.psyclock.complication.MainComplicationService;

public final class Utils {
    public static final String COMMAND_PATH = "/psyclock/timer/command";
    // What the complication library's update requester sends to the watch face host.
    static final String ACTION_REQUEST_UPDATE_ALL = "android.support.wearable.complications.ACTION_REQUEST_UPDATE_ALL";
    static final String EXTRA_PROVIDER_COMPONENT = "android.support.wearable.complications.EXTRA_PROVIDER_COMPONENT";
    static final String HOST_PACKAGE = "com.google.android.wearable.app";

    private Utils() {
    }

    public static void sendMessage(Context context, byte[] payload) {
        Messages.send(context, COMMAND_PATH, payload, null);
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static void notifyChanged(Context context) {
        Intent intent = new Intent(ACTION_REQUEST_UPDATE_ALL)
                .setPackage(HOST_PACKAGE)
                .putExtra(EXTRA_PROVIDER_COMPONENT, new ComponentName(context, MainComplicationService.class));
        context.sendBroadcast(intent);
    }

    public static void setLongValue(MutableState state, long value) {
        state.setValue(Long.valueOf(value));
    }

    /**
     * The screens' restart of report generation from a pending count. Its tab and navigation
     * helpers (shared with ComposeUtilsKt.navigateToTab and navigateWithTimeout) are not in the
     * build yet, so it refuses rather than guess.
     */
    public static void startGeneration(List tabs, FlowCollector collector, SizedItem navigator, CoroutineScope scope,
            MutableState a, MutableState b, MutableState c, MutableState d, MutableState e, MutableState pending,
            MutableState f, Function0 onDone) {
        throw new UnsupportedOperationException("report generation restart from the screens is not in the build yet");
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
