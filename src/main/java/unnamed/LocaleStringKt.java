/*
 * Small helpers of the report catalog: a trimmed JSON text with a default, lower-casing in a
 * locale, and opening the encrypted preferences.
 */
package unnamed;

import android.content.Context;

import java.util.Locale;

import org.json.JSONObject;

public final class LocaleStringKt {
    /** The trimmed text under key; the default when the key is missing or null. */
    public static String optText(JSONObject item, String key, String defaultValue) {
        if (!item.has(key) || item.isNull(key)) {
            return defaultValue;
        }
        return item.optString(key, defaultValue).trim();
    }

    public static String readString(JSONObject item, String key, String defaultValue) {
        return optText(item, key, defaultValue);
    }

    public static String lowerCase(Locale locale, String text, Locale unused) {
        return text.toLowerCase(locale);
    }

    public static PreferenceStore openPreferences(Context context, Context appContext, String name) {
        return SecurePreferencesOpener.open(context, appContext, name);
    }

    /** openPreferences under the transcript save's name. */
    public static PreferenceStore open(Context context, Context appContext, String name) {
        return openPreferences(context, appContext, name);
    }

    /** Outlined StringBuilder ending: appends the number and the closing character, then builds the string. */
    public static String appendAndClose(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }
}
