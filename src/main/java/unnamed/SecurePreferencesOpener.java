/*
 * Opens the app's encrypted preference stores by name, on the application context; also holds an
 * outlined five-part string concatenation.
 */
package unnamed;

import android.content.Context;

public final class SecurePreferencesOpener {
    public static PreferenceStore open(Context context, Context appContext, String name) {
        return PreferenceStore.create(appContext != null ? appContext : context, name);
    }

    public static PreferenceStore openPreferences(Context context, Context appContext, String name) {
        return open(context, appContext, name);
    }

    /** Outlined string concatenation of five parts (merged into this class). */
    public static String concat(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static String lowerCase(java.util.Locale locale, String text, java.util.Locale unused) {
        return text.toLowerCase(locale);
    }

    public static String joinParts(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static void appendParts(StringBuilder builder, String a, String b, String c) {
        builder.append(a).append(b).append(c);
    }

    /** Outlined StringBuilder ending: appends the number and the text, then builds the string. */
    public static String appendAndBuild(long value, String tail, StringBuilder builder) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }

    /** A toast of the string resId (duration 0 short, 1 long). */
    public static void show(Context context, int resId, Context host, int duration) {
        android.widget.Toast.makeText(host, context.getString(resId), duration == 1 ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT).show();
    }

    /** A data class's hashCode step for a long: (hash + the long's hash) * factor. */
    public static int hashLongInto(long value, int hash, int factor) {
        return (hash + Long.hashCode(value)) * factor;
    }

    /** The same hashCode step under a second outlined name. */
    public static int hashStep(long value, int hash, int factor) {
        return hashLongInto(value, hash, factor);
    }
}
