/*
 * The watch's session defaults (the session length in minutes), as the phone last sent them on
 * /psyclock/ui/session_defaults ({"minutes":N}); 50 minutes until it has.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class SessionDefaults {
    private static final String PREFS = "psyclock_session_defaults";
    public static final int DEFAULT_MINUTES = 50;

    public int minutes = DEFAULT_MINUTES;

    public static SessionDefaults load(Context context) {
        SessionDefaults defaults = new SessionDefaults();
        defaults.minutes = Math.max(1, PrefsProvider.get(context.getApplicationContext(), PREFS)
                .getInt("minutes", DEFAULT_MINUTES));
        return defaults;
    }

    // Keeps the defaults from the phone's answer; a payload that is no JSON object is ignored.
    public static void save(Context context, byte[] payload) {
        try {
            JSONObject json = new JSONObject(new String(payload, Encodings.UTF_8));
            PrefsProvider.get(context.getApplicationContext(), PREFS).edit()
                    .putInt("minutes", json.optInt("minutes", DEFAULT_MINUTES))
                    .apply();
        } catch (org.json.JSONException ignored) {
        }
    }
}
