/*
 * Maps a numeric case index to one of many small single-argument functions that share the
 * Consumer2 type. The branches cover predicates over strings and candidates, string cleanup and
 * label formatting, byte-to-hex conversion, theme choice by device feature, listener fan-out, and
 * SQL queries on a DatabaseConnection that read clients, client summaries and removable empty
 * clients. The index is fixed at construction, so an instance always runs the same branch, and
 * invoke casts its argument to the type that branch expects. Any throwable raised inside a branch,
 * including a failed cast, passes unchanged through rethrow.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CaseDispatcher implements Consumer2 {
    /**
     * Selects the branch in invoke. Values 0 to 28 pick a specific case, and every other value
     * falls through to the default length check.
     */
    public final int caseIndex;

    public CaseDispatcher(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The whole switch sits in one try, so checked exceptions from calls such as cursor close
        // reach the caller without wrapping.
        try {
            switch (this.caseIndex) {
                case 0:
                    // Keeps any Candidate that is not an Excluded instance. A null argument is not
                    // an instance, so it also yields true.
                    return Boolean.valueOf(!(((Candidate) obj) instanceof Excluded));
                case 1: {
                    Byte b = (Byte) obj;
                    // Formats the byte as two lowercase hex digits. Formatter treats a negative
                    // Byte as unsigned, so 10 gives 0a and -1 gives ff.
                    return String.format("%02x", Arrays.copyOf(new Object[]{b}, 1));
                }
                case 2: {
                    HandleReturnScope addReleasable = (HandleReturnScope) obj;
                    int markerValue = Markers.value;
                    return UnitResult.INSTANCE;
                }
                case 3:
                    ((JavaStorageRef) obj).release();
                    return UnitResult.INSTANCE;
                case 4: {
                    ConsumedValue consumed = (ConsumedValue) obj;
                    return UnitResult.INSTANCE;
                }
                case 5: {
                    ComposeState composeState = (ComposeState) obj;
                    ContextKey contextKey = LocalView.key;
                    composeState.getClass();
                    // The Context is looked up from composeState under LocalView.key through
                    // EmptyContent.lookup. Devices that report the feature get TvTheme.value, and
                    // all others get MobileTheme.value.
                    Object themeValue;
                    // Leanback is only available on TV devices
                    if (!((Context) EmptyContent.lookup(composeState, contextKey)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                        ThemeDefaults.INSTANCE.getClass();
                        themeValue = MobileTheme.value;
                    } else {
                        themeValue = TvTheme.value;
                    }
                    return themeValue;
                }
                case 6: {
                    String source = (String) obj;
                    source.getClass();
                    Pattern pattern = Pattern.compile("[ \\t]+");
                    pattern.getClass();
                    // Collapses every run of spaces and tabs into a single space and then trims
                    // the ends. Newlines are left alone, so ' a<tab> b ' comes out as 'a b'.
                    String collapsed = pattern.matcher(source).replaceAll(" ");
                    collapsed.getClass();
                    String trimmed = StringHelpers.trim(collapsed).toString();
                    return trimmed;
                }
                case 7: {
                    ValueHolder holder = (ValueHolder) obj;
                    holder.getClass();
                    return holder.value;
                }
                case 8:
                    ((String) obj).getClass();
                    // Only checks that the argument is a non-null String, then returns
                    // UnitResult.INSTANCE.
                    return UnitResult.INSTANCE;
                case 9: {
                    DatabaseConnection connection = (DatabaseConnection) obj;
                    connection.getClass();
                    // Picks the single most recently updated client, breaking ties by
                    // case-insensitive name. Returns null when the table is empty or the id is
                    // NULL, and the finally block always closes the statement.
                    SqlCursor statement = connection.prepare("SELECT id FROM clients ORDER BY updatedAtUtcMs DESC, LOWER(name) ASC LIMIT 1");
                    try {
                        return statement.moveToNext() && !statement.isNull(0) ? Long.valueOf(statement.getLong(0)) : null;
                    } finally {
                        statement.close();
                    }
                }
                case 10: {
                    DatabaseConnection connection = (DatabaseConnection) obj;
                    connection.getClass();
                    // COUNT(DISTINCT) is required because the three LEFT JOINs multiply rows per
                    // client. A client with 2 sessions and 3 attachments yields 6 joined rows,
                    // which DISTINCT reduces back to 2 and 3. The first ORDER BY term puts clients
                    // without sessions last, and ties sort by lowercase name.
                    SqlCursor statement = connection.prepare("\n        SELECT\n            c.id AS id,\n            c.name AS name,\n            c.tags AS tags,\n            MAX(s.createdAtUtcMs) AS lastSessionUtcMs,\n            COUNT(DISTINCT s.id) AS sessionCount,\n            COUNT(DISTINCT a.id) AS attachmentCount,\n            CASE WHEN COUNT(DISTINCT r.id) > 0 THEN 1 ELSE 0 END AS hasReports\n        FROM clients c\n        LEFT JOIN session_notes s ON s.clientId = c.id\n        LEFT JOIN client_attachments a ON a.clientId = c.id\n        LEFT JOIN report_runs r ON r.clientId = c.id\n        GROUP BY c.id\n        ORDER BY (lastSessionUtcMs IS NULL) ASC, lastSessionUtcMs DESC, LOWER(c.name) ASC\n        ");
                    ArrayList rows;
                    try {
                        rows = new ArrayList();
                        while (statement.moveToNext()) {
                            // Columns are read by position, so the order of the SELECT list must
                            // stay as it is.
                            long id = statement.getLong(0);
                            String name = statement.getString(1);
                            String tags = statement.getString(2);
                            // A client with no sessions has a NULL maximum, which is kept as null
                            // instead of 0.
                            Long lastSession = statement.isNull(3) ? null : Long.valueOf(statement.getLong(3));
                            // Counts are narrowed to int, and hasReports arrives as 0 or 1 from
                            // the CASE expression.
                            rows.add(new Client(id, name, tags, lastSession, (int) statement.getLong(4), (int) statement.getLong(5), ((int) statement.getLong(6)) != 0));
                        }
                    } finally {
                        statement.close();
                    }
                    return rows;
                }
                case 11: {
                    DatabaseConnection connection = (DatabaseConnection) obj;
                    connection.getClass();
                    // Finds clients with blank tags and notes and no sessions, attachments,
                    // reports or AI consents. Results are newest first by creation time, with id
                    // as tie-break. Rows whose tags or notes are NULL do not match, since TRIM of
                    // NULL never equals ''.
                    SqlCursor statement = connection.prepare("\n        SELECT c.id\n        FROM clients c\n        LEFT JOIN session_notes s ON s.clientId = c.id\n        LEFT JOIN client_attachments a ON a.clientId = c.id\n        LEFT JOIN report_runs r ON r.clientId = c.id\n        LEFT JOIN ai_consents ac ON ac.client_id = c.id\n        WHERE TRIM(c.tags) = '' AND TRIM(c.notes) = ''\n        GROUP BY c.id\n        HAVING COUNT(DISTINCT s.id) = 0\n            AND COUNT(DISTINCT a.id) = 0\n            AND COUNT(DISTINCT r.id) = 0\n            AND COUNT(DISTINCT ac.client_id) = 0\n        ORDER BY c.createdAtUtcMs DESC, c.id DESC\n        ");
                    ArrayList rows;
                    try {
                        rows = new ArrayList();
                        while (statement.moveToNext()) {
                            rows.add(Long.valueOf(statement.getLong(0)));
                        }
                    } finally {
                        statement.close();
                    }
                    return rows;
                }
                case 12: {
                    Client client = (Client) obj;
                    client.getClass();
                    return client.id;
                }
                case 13: {
                    String source = (String) obj;
                    source.getClass();
                    // Removes a leading Markdown heading marker of one to six hash signs plus
                    // whitespace, so '## Title' becomes 'Title'. Without MULTILINE, ^ anchors only
                    // at the start of the whole string, so later lines keep their markers.
                    Pattern pattern = Pattern.compile("^\\s*#{1,6}\\s+");
                    pattern.getClass();
                    String stripped = pattern.matcher(source).replaceAll("");
                    stripped.getClass();
                    return stripped;
                }
                case 14: {
                    String source = (String) obj;
                    source.getClass();
                    String trimmed = StringHelpers.trim(source).toString();
                    return trimmed;
                }
                case 15: {
                    String text = (String) obj;
                    text.getClass();
                    return Boolean.valueOf(!StringHelpers.isBlank(text));
                }
                case 16: {
                    String source = (String) obj;
                    source.getClass();
                    String trimmed = StringHelpers.trim(source).toString();
                    return trimmed;
                }
                case 17: {
                    String text = (String) obj;
                    text.getClass();
                    // Keeps strings of five or more characters: 'abcd' fails and 'abcde' passes.
                    return Boolean.valueOf(text.length() >= 5);
                }
                case 18: {
                    String source = (String) obj;
                    source.getClass();
                    // Tests membership in ReportTextCleaner.STOP_WORDS using the string exactly as
                    // given, with no case folding in this branch.
                    return Boolean.valueOf(ReportTextCleaner.STOP_WORDS.contains(source));
                }
                case 19: {
                    OnSignInFailureBlock originalValue = (OnSignInFailureBlock) obj;
                    // Narrows to SignInFailureHandler when possible and returns null otherwise,
                    // including for a null argument.
                    return originalValue instanceof SignInFailureHandler ? (SignInFailureHandler) originalValue : null;
                }
                case 20: {
                    Byte b = (Byte) obj;
                    return String.format("%02x", Arrays.copyOf(new Object[]{b}, 1));
                }
                case 21: {
                    List fieldList = (List) obj;
                    Object defaultSpec = Spec.DEFAULT;
                    Object elementData = fieldList.get(0);
                    elementData.getClass();
                    // Expects element 0 to be an Integer and element 1 a Float. A shorter list or
                    // other types fail with an exception, and the whole list goes on to
                    // SpecFieldSource.
                    int intValue = (Integer) elementData;
                    Object elementData2 = fieldList.get(1);
                    elementData2.getClass();
                    return new Spec(intValue, (Float) elementData2, new SpecFieldSource(0, fieldList));
                }
                case 22: {
                    String label = (String) obj;
                    label.getClass();
                    Locale locale = Locale.ROOT;
                    // Lowercases with Locale.ROOT so the match does not depend on the device
                    // locale. Known acronyms come back in upper case, so 'Soap' gives 'SOAP'.
                    String lower = label.toLowerCase(locale);
                    lower.getClass();
                    switch (lower) {
                        case "ptv3":
                            return "PTV3";
                        case "adhs":
                            return "ADHS";
                        case "soap":
                            return "SOAP";
                        case "dap":
                            return "DAP";
                        case "kzt":
                            return "KZT";
                        case "lzt":
                            return "LZT";
                        case "emdr":
                            return "EMDR";
                        default:
                            // Any other label keeps its own casing except the first character,
                            // which is uppercased: 'trauma' gives 'Trauma'. An empty label is
                            // returned unchanged.
                            if (label.length() > 0) {
                                String substring = String.valueOf(label.charAt(0));
                                substring.getClass();
                                String upperCase = substring.toUpperCase(locale);
                                upperCase.getClass();
                                label = upperCase + label.substring(1);
                                return label;
                            }
                            return label;
                    }
                }
                case 23: {
                    Token token = (Token) obj;
                    return Boolean.TRUE;
                }
                case 24:
                    // Forwards the argument to every registered listener while holding
                    // SnapshotRegistry.lock. The list size is read once before the loop.
                    synchronized (SnapshotRegistry.lock) {
                        List list = SnapshotRegistry.listeners;
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            ((Consumer2) list.get(i)).invoke(obj);
                        }
                    }
                    return UnitResult.INSTANCE;
                case 25: {
                    MatchResultWrapper result = (MatchResultWrapper) obj;
                    result.getClass();
                    // Returns the text of the wrapped matcher's current match, so that matcher
                    // must already have matched.
                    String group = result.matcher.group();
                    group.getClass();
                    return group;
                }
                case 26: {
                    String code = (String) obj;
                    code.getClass();
                    int length = code.length();
                    // Code-like token: 3..10 chars with a digit and an uppercase letter, not starting with "ICD"
                    if (3 <= length && length < 11) {
                        // Trace: 'F32A' has length 4, finds the digit 3, then the uppercase F, and
                        // does not start with ICD, so it gives true. 'ICD10' stops at the prefix
                        // check and 'abc12' finds no uppercase letter, so both give false. The
                        // range test against '[' accepts exactly A to Z.
                        for (int i2 = 0; i2 < code.length(); i2++) {
                            if (Character.isDigit(code.charAt(i2))) {
                                for (int i3 = 0; i3 < code.length(); i3++) {
                                    char charAt = code.charAt(i3);
                                    if ('A' <= charAt && charAt < '[') {
                                        if (!StringChecks.startsWith(code, "ICD", false)) {
                                            return Boolean.TRUE;
                                        }
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    }
                    return Boolean.FALSE;
                }
                case 27: {
                    String text = (String) obj;
                    text.getClass();
                    // Splits on runs of anything other than lowercase ASCII letters and digits, so
                    // uppercase and accented letters also act as separators. A text with no
                    // separator becomes a one-element list.
                    Pattern pattern = Pattern.compile("[^a-z0-9]+");
                    pattern.getClass();
                    Matcher matcher = pattern.matcher(text);
                    Iterable parts;
                    if (!matcher.find()) {
                        parts = ListFactory.listOf(text.toString());
                    } else {
                        ArrayList segments = new ArrayList(10);
                        int start = 0;
                        do {
                            start = SplitHelpers.addSegment(matcher, text, start, segments);
                        } while (matcher.find());
                        SplitHelpers.addRemainder(start, text, segments);
                        parts = segments;
                    }
                    ArrayList words = new ArrayList();
                    for (Object part : parts) {
                        // Drops parts shorter than two characters, which also removes any empty
                        // pieces left by leading or trailing separators.
                        if (((String) part).length() >= 2) {
                            words.add(part);
                        }
                    }
                    ArrayList keywords = new ArrayList();
                    for (Object word : words) {
                        // keywords is words minus the English stop words, and both lists go into
                        // the returned ListSequence with words first. For example, 'the sleep'
                        // gives [the, sleep] and, if 'the' is a stop word, [sleep].
                        if (!DiagnosisSearchIndex.englishStopWords.contains((String) word)) {
                            keywords.add(word);
                        }
                    }
                    List[] wordLists = {words, keywords};
                    return new ListSequence(wordLists, 0);
                }
                case 28: {
                    List names = (List) obj;
                    names.getClass();
                    Iterable iterable = names;
                    ArrayList initials = new ArrayList();
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        // Collects the first character of each name, skipping names for which
                        // firstOrNull gives null, then joins them with no separator, so [Alpha,
                        // Beta] gives 'AB'.
                        Character firstOrNull = StringHelpers.firstOrNull((String) it.next());
                        if (firstOrNull != null) {
                            initials.add(firstOrNull);
                        }
                    }
                    return CollectionHelpers.joinToString(initials, "", null, null, null, 62);
                }
                default: {
                    String value = (String) obj;
                    value.getClass();
                    int length = value.length();
                    // Default branch: true for strings of 3 to 6 characters, so 'abc' passes and
                    // 'abcdefg' fails.
                    return Boolean.valueOf(3 <= length && length < 7);
                }
            }
        } catch (Throwable th) {
            // rethrow never returns; the throw here only satisfies the compiler.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable unchanged, checked ones included
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is.
        throw (T) th;
    }
}
