/*
 * Maps one argument to a result picked by the variant number fixed at construction, so one class
 * serves many unrelated single-argument callbacks. The string variants trim, test or reformat
 * text, or match entry names against fixed names, prefixes and suffixes. Other variants format a
 * byte, build an IntPair from a list, read fields, list text-processing activities, or run a side
 * effect and return Unit. Each variant casts obj to the type it expects, so a wrong argument type
 * throws ClassCastException. Any variant above 28, or any negative one, falls to the default
 * branch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class MultiCaseFunction implements Consumer2 {
    public final int variant;

    /**
     * This overload ignores n and always sets variant 4, whose call just returns Unit.
     */
    public MultiCaseFunction( 
            int n, ConstructorMarker marker)
    {
        super();
        variant = 4;
    }

    public MultiCaseFunction( 
            int n)
    {
        super();
        variant = n;
    }

    @Override
    public final Object invoke(Object obj) {
        // z starts true, and only variant 14 ever clears it.
        boolean z = true;
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0: {
                String s = (String)obj;
                // getClass() here only forces a NullPointerException on a null argument before any
                // work is done. The same pattern recurs in the variants below.
                s.getClass();
                return StringUtils.trim(s).toString();
            }
            case 1: {
                final String it = (String) obj;
                it.getClass();
                boolean hasLetterOrDigit = false;
                // Strings shorter than two chars are rejected without a scan. For example, "a"
                // gives false, "--" gives false after a full scan, and "a-" stops at index 0 with
                // true.
                if (it.length() >= 2) {
                    for (int index = 0; index < it.length(); index++) {
                        if (Character.isLetterOrDigit(it.charAt(index))) {
                            hasLetterOrDigit = true;
                            break;
                        }
                    }
                }
                return hasLetterOrDigit;
            }
            case 2: {
                return null;
            }
            case 3:
            {
                // Only the first two elements are used, each truncated by intValue, so 2.9 becomes
                // 2. A list with fewer than two elements throws from get.
                List parts = (List) obj;
                return new IntPair(
                        ((Number) parts.get(0)).intValue(),
                        ((Number) parts.get(1)).intValue()
                );
            }
            // Variants 4 to 7 and 16 ignore the argument entirely.
            case 4: {
                return unit;
            }
            case 5:{
                return unit;
            }
            case 6:{
                return unit;
            }
            case 7: {
                return unit;
            }
            case 8: {
                // %02x prints a Byte as two lowercase hex digits and treats a negative byte as
                // unsigned: (byte) 10 gives "0a" and (byte) -1 gives "ff".
                Object[] args = {
                        ((Byte)obj)
                };
                return String.format(
                        "%02x", Arrays.copyOf(args, 1));
            }
            case 9:
            {
                String text = (String)obj;
                text.getClass();
                return StringUtils.trim(text).toString();
            }
            case 10:
            {
                String s = (String)obj;
                s.getClass();
                // True for three or more chars, counted as UTF-16 units.
                return s.length() >= 3;
            }
            case 11:
                // The whole string is compared, so a name with any directory prefix does not
                // match.
                return ((String) obj).equalsIgnoreCase(
                    "content.xml");
            case 12:
            {
                final String name = (String) obj;
                name.getClass();
                // Lowercasing with Locale.ROOT makes the result independent of the device
                // language, so the lowercase suffixes also match names such as "Chapter1.XHTML".
                String s = name.toLowerCase(Locale.ROOT);
                s.getClass();
                return SqlEscaper.endsWith(s, ".xhtml", false)
                        || SqlEscaper.endsWith(s, ".html", false)
                        || SqlEscaper.endsWith(s, ".htm", false)
                        || SqlEscaper.endsWith(s, ".opf", false);
            }
            case 13:
            {
                String s = (String)obj;
                s.getClass();
                String s2 = s.toLowerCase(Locale.ROOT);
                s2.getClass();
                return SqlEscaper.startsWith(
                    s2,
                    "ppt/slides/",
                    false);
            }
            case 14: {
                String s = ((String) obj).toLowerCase(Locale.ROOT);
                // True when the lowercased name starts with "xl/worksheets/" or exactly equals the
                // shared strings entry. For example, "XL/Worksheets/sheet1.xml" passes and
                // "xl/styles.xml" does not.
                if (!SqlEscaper.startsWith(
                        s,
                        "xl/worksheets/",
                        false) && !s.equals(
                    "xl/sharedstrings.xml"))
                    z = false;
                return z;
            }
            case 15: {
                return ((String) obj).equalsIgnoreCase(
                    "word/document.xml");
            }
            case 16: {
                return unit;
            }
            case 17: {
                ((SourceEntry)obj).getClass();
                return ((SourceEntry)obj).value;
            }
            case 18: {
                String s = ((LabeledItem)obj).label;
                // Falls back to name only when label is null, so an empty label is still returned.
                // If both are null, the name check throws.
                if (s == null) {
                    s = ((LabeledItem)obj).name;
                    s.getClass();
                }
                return s;
            }
            case 19: {
                // Writes "[", then start and ", ", and hands end and the closing ')' to
                // appendAndClose.
                return LocaleStringKt.appendAndClose(
                    new StringBuilder("[").append(((Interval)obj).start).append(", "),
                    ((Interval)obj).end,
                    ')');
            }
            case 20: {
                DescriptorBuilder.element((DescriptorBuilder)obj, "type", BuiltinDescriptors.typeDescriptor);
                DescriptorBuilder.element((DescriptorBuilder)obj, "value", StringResources.buildDescriptor("Any", new Descriptor[0]));
                return unit;
            }
            case 21:
            {
                Callback callback = ((CallbackHolder)obj).callback;
                // A missing callback is skipped silently, and Unit is still returned.
                if (callback != null) {
                    callback.invoke();
                }
                return unit;
            }
            case 22: {
                String s = (String) obj;
                s.getClass();
                return StringUtils.trim(s).toString();
            }
            case 23:{
                String s = (String) obj;
                s.getClass();
                return !StringUtils.isBlank(s);
            }
            case 24: {
                final String sentence = (String) obj;
                sentence.getClass();
                String inputList = StringUtils.trim(sentence).toString();
                // Whitespace-only input returns "" here, before the last char is read, because
                // there is none.
                if (inputList.length() == 0) {
                    return inputList;
                }
                // Examples: "Hello " becomes "Hello.", while "Done!" and "Note:" come back
                // unchanged apart from trimming.
                List list = CollectionUtils.listOf(
                        new Character[]{
                                Character.valueOf('.'),
                                Character.valueOf('!'),
                                Character.valueOf('?'),
                                Character.valueOf(':')
                        });
                // Close the sentence with a period unless it already ends with punctuation
                if (!list.contains(
                        Character.valueOf(
                            StringUtils.last(inputList)))) {
                    inputList = PathUtils.concat(inputList, ".");
                }
                return inputList;
            }
            case 25: {
                // A null argument throws, because String.concat rejects null.
                return "- ".concat(((String) obj));
            }
            case 26: {
                ComposeState state = (ComposeState) obj;
                int localsFlags = CompositionLocals.flags;
                LocalKey contextKey = LocalView.context;
                // Reads the three locals from the given state. A PlatformContext is built only
                // when a size is present; otherwise the result is null.
                Context context = ((Context)CoroutineScopeFactory.read(state, contextKey));
                DensityScope density = ((DensityScope)CoroutineScopeFactory.read(state, LayoutLocals.density));
                SizeInfo size = ((SizeInfo)CoroutineScopeFactory.read(state, MetricsLocals.current));
                return size != null ? new PlatformContext(context, density, size.width, size.height) : null;
            }
            case 27: {
                Context context = (Context) obj;
                // The query uses no extra flags, and results keep the order the package manager
                // returns.
                List<ResolveInfo> activities = context.getPackageManager()
                        .queryIntentActivities(new Intent().setAction("android.intent.action.PROCESS_TEXT")
                        .setType("text/plain"), 0);
                // Presized to the full count, since at most every entry is kept.
                ArrayList<ResolveInfo> handlers = new ArrayList<>(activities.size());
                int size = activities.size();
                for (int index = 0; index < size; index++) {
                    ResolveInfo info = activities.get(index);
                    // Handlers from other apps must be exported and usable with this app's permissions
                    if (!context.getPackageName().equals(info.activityInfo.packageName)) {
                        ActivityInfo activityInfo = info.activityInfo;
                        if (!activityInfo.exported) {
                            continue;
                        }
                        String permission = activityInfo.permission;
                        // checkSelfPermission returns 0 when the permission is held, and any other
                        // value drops the handler. Activities of this app skip both checks.
                        if (permission != null && context.checkSelfPermission(permission) != 0) {
                            continue;
                        }
                    }
                    handlers.add(info);
                }
                return handlers;
            }
            case 28: {
                PropertyReceiver receiver = (PropertyReceiver) obj;
                PropertyValue value = PropertyValue.preset;
                PropertyRef[] properties = DelegatedProperties.properties;
                PropertyKey key = PropertyKeys.primary;
                PropertyRef property = DelegatedProperties.properties[1];
                // Stores the preset value under the primary key, then returns Unit.
                receiver.set(key, value);
                return unit;
            }
            default: {
                // Every unlisted variant returns the text of the wrapper's current match from
                // matcher.group().
                MatchResultWrapper matchResultWrapper = (MatchResultWrapper)obj;
                matchResultWrapper.getClass();
                String group = matchResultWrapper.matcher.group();
                group.getClass();
                return group;
            }
        }
    }
}
