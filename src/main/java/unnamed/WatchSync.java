/*
 * Hands the phone's timer settings on to the watch: the default recording length, the pre-alert
 * switch, minutes and code, and the end code. The latest push is kept as JSON in lastPush, where
 * the watch link reads it.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class WatchSync {
    public static final LazyState lastPush = FlowFactory.create(null);

    public static void push(Context context, int defaultMinutes, Boolean prealertEnabled, int prealertMinutes,
            String prealertInfo, String endInfo) {
        try {
            lastPush.setValue(new JSONObject()
                    .put("defaultRecordingMinutes", defaultMinutes)
                    .put("prealertEnabled", Boolean.TRUE.equals(prealertEnabled))
                    .put("prealertMinutes", prealertMinutes)
                    .put("prealertInfo", prealertInfo)
                    .put("endInfo", endInfo)
                    .toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
