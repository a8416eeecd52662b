/*
 * Watch helpers: a command to the phone on /psyclock/timer/command, a permission check, and the
 * request that the watch face fetch the complication's data again after the state changed.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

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
}
