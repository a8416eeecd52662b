/*
 * Helpers for the report feature: they parse and join comma-separated id and name lists, set up
 * and cancel report notifications, compare transcript text and read a one-shot report file. Each
 * takes a ReportUtilsKt receiver only to null-check it. The methods share no state, and
 * readAndDeleteReport removes any file it finds, so a second read of the same path yields an empty
 * report.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.ixvenix.psyclock.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public final class ReportUtilsKt {
    /**
     * Splits on commas, trims each part and keeps parts that parse as a long greater than zero, in
     * order and with duplicates; for example " 3, x,0,-2,3" gives [3, 3], and null gives an empty
     * list.
     */
    public static final ArrayList parseIdList(ReportUtilsKt reportUtils, String value) {
        reportUtils.getClass();
        String text = value == null ? "" : value;
        char[] separators = new char[1];
        int index = 0;
        separators[0] = ',';
        Iterable parts = StringUtils.split(text, separators);
        ArrayList ids = new ArrayList();
        for (String part : (Iterable<String>) parts) {
            Long id = StringConversionsKt.parseLongOrNull(StringUtils.trim(part).toString());
            if (id != null) {
                ids.add(id);
            }
        }
        ArrayList result = new ArrayList();
        int size = ids.size();
        while (index < size) {
            Object item = ids.get(index);
            index++;
            if (((Number) item).longValue() > 0L) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Takes each item's name, drops blank ones, removes repeats keeping the first occurrence, and
     * joins the rest with commas.
     */
    public static final String joinNonBlankNames(ReportUtilsKt reportUtils, ArrayList names) {
        reportUtils.getClass();
        ArrayList mapped = new ArrayList(Collections2.collectionSizeOrDefault(names, 10));
        int size = names.size();
        int index = 0;
        int index1 = 0;
        while (index1 < size) {
            Object item = names.get(index1);
            index1++;
            mapped.add(((NamedItem) item).name);
        }
        ArrayList nonBlank = new ArrayList();
        int size1 = mapped.size();
        while (index < size1) {
            Object item = mapped.get(index);
            index++;
            if (!StringUtils.isBlank((String) item)) {
                nonBlank.add(item);
            }
        }
        return CollectionJoiner.joinToString(CollectionJoiner.distinct(CollectionJoiner.toList(nonBlank)), ",", null, null, null, 62);
    }

    public static final String joinList(ReportUtilsKt reportUtils, List list) {
        reportUtils.getClass();
        return CollectionJoiner.joinToString(list, ",", null, null, null, 62);
    }

    /**
     * Each channel is created only when no channel with that id exists; the progress channel uses
     * importance 2 (low) and the completion channel importance 3 (default).
     */
    public static final void createReportChannels(ReportUtilsKt reportUtils, Context context) {
        reportUtils.getClass();
        Object service = context.getSystemService("notification");
        service.getClass();
        NotificationManager manager = (NotificationManager) service;
        if (manager.getNotificationChannel("report_generation_progress") == null) {
            manager.createNotificationChannel(new NotificationChannel("report_generation_progress", context.getString(R.string.reports_notification_channel_progress), 2));
        }
        if (manager.getNotificationChannel("report_generation_complete") == null) {
            manager.createNotificationChannel(new NotificationChannel("report_generation_complete", context.getString(R.string.reports_notification_channel_complete), 3));
        }
    }

    /**
     * Both strings are lowercased with Locale.ROOT, passed through the same pattern replacement
     * with a space, and trimmed before comparison.
     */
    public static final boolean matchesTranscript(ReportUtilsKt reportUtils, String left, String right) {
        reportUtils.getClass();
        Locale locale = Locale.ROOT;
        String leftLower = left.toLowerCase(locale);
        leftLower.getClass();
        Pattern pattern = Pattern.compile("");
        pattern.getClass();
        String leftCollapsed = pattern.matcher(leftLower).replaceAll(" ");
        leftCollapsed.getClass();
        String leftTrim = StringUtils.trim(leftCollapsed).toString();
        String rightLower = right.toLowerCase(locale);
        rightLower.getClass();
        Pattern pattern1 = Pattern.compile("");
        pattern1.getClass();
        String rightCollapsed = pattern1.matcher(rightLower).replaceAll(" ");
        rightCollapsed.getClass();
        String rightTrim = StringUtils.trim(rightCollapsed).toString();
        // True when the left text is blank or equals the right text; otherwise true only if the
        // left text starts with "transkript:" and with none of the listed prefixes.
        if (!StringUtils.isBlank(leftTrim) && !leftTrim.equals(rightTrim)) {
            if (StringUtils.startsWith(leftTrim, "transkript:", false)) {
                List list = CollectionUtils.asList("", "", "", "", "", "", "", "", "", "", "", "");
                if (list.isEmpty()) {
                    return true;
                }
                Iterator iterator = list.iterator();
                do {
                    if (!iterator.hasNext()) {
                        return true;
                    }
                } while (!StringUtils.startsWith(leftTrim, (String) iterator.next(), false));
            }
            return false;
        }
        return true;
    }

    /**
     * Returns an empty report when the file is missing, blank or has no NUL separator, deleting
     * the file in the last two cases; otherwise returns the text after the first NUL as the body
     * with entries built from the text before it, and deletes the file.
     */
    public static final ClientReport readAndDeleteReport(ReportUtilsKt reportUtils, String path) {
        reportUtils.getClass();
        File file = new File(path);
        boolean exists = file.exists();
        EmptyListSingleton empty = EmptyListSingleton.INSTANCE;
        if (!exists) {
            return new ClientReport("", empty);
        }
        String content = FileTexts.readText(file);
        if (StringUtils.isBlank(content)) {
            file.delete();
            return new ClientReport("", empty);
        }
        // The header part ends at the first NUL character; the rest is the body.
        int index = StringUtils.indexOf(content, (char) 0, 0, 6);
        if (index < 0) {
            file.delete();
            return new ClientReport("", empty);
        }
        String head = content.substring(0, index);
        List entries = LineJoiner.toList(LineJoiner.filter(new StringSource(head, 4), new IndexedFunction(2)));
        index++;
        String tail = content.substring(index);
        file.delete();
        return new ClientReport(tail, entries);
    }

    /**
     * Uses the application context and cancels the report notification with id 3300.
     */
    public static void cancelReportNotification(Context context) {
        Object service = context.getApplicationContext().getSystemService("notification");
        service.getClass();
        ((NotificationManager) service).cancel(3300);
    }
}
