/*
 * Turns model output into readable plain text with German section headings. formatReport trims the
 * input, parses the span from the first '{' to the last '}' as a JSON object and renders it
 * through formatSections. It falls back to the trimmed text when there is no JSON or nothing
 * renders. formatSections orders the keys, drops metadata keys and renders nested objects, arrays
 * and strings recursively; a string that itself holds JSON is parsed again. buildSummary prefers
 * the report and otherwise joins the non-blank summary, SOAP and DAP texts.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class SummaryFormatter {
    /**
     * Keys listed here come first in this order. Listed keys absent from the object are dropped by
     * the has check.
     */
    public static final List<String> sectionOrder = CollectionUtils.listOf(new String[]{"title", "summary", "report", "soap", "dap", "assessment", "plan", "recommendations", "missing"});

    /**
     * These metadata keys are never rendered, at any nesting depth, because every recursive
     * formatSections call filters them.
     */
    public static final Set<String> skippedKeys = (Set) SetFactoryKt.setOf(new String[]{"templateId", "template_id", "id", "createdAt", "created_at", "format", "language", "lang", "type"});

    public static String formatReport(String raw) {
        // getClass() serves as a null check: a null argument throws NullPointerException.
        raw.getClass();
        String trimmed = StringUtils.trim(raw).toString();

        // Blank input returns "" without any parsing.
        if (StringUtils.isBlank(trimmed)) {
            return "";
        } else {
            JSONObject json = parseJsonObject(trimmed);

            if (json != null) {
                String formatted = formatSections(json);
                if (!StringUtils.isBlank(formatted)) {
                    return formatted;
                }
            }

            // Input with no braces, such as "see notes", returns unchanged after trimming. JSON
            // whose keys are all skipped renders blank and falls back the same way.
            return trimmed;
        }
    }

    public static String buildSummary(String summaryReport, String summary, String soap, String dap) {
        summaryReport.getClass();
        summary.getClass();
        soap.getClass();
        dap.getClass();
        String formattedReport = formatReport(summaryReport);

        // formatReport is blank only when summaryReport is blank after trimming, so any non-blank
        // report wins and the other three texts are used only without one.
        if (!StringUtils.isBlank(formattedReport)) {
            return formattedReport;
        } else {
            StringBuilder sb = new StringBuilder();

            if (!StringUtils.isBlank(summary)) {
                sb.append("Zusammenfassung\n");
                sb.append(StringUtils.trim(summary).toString());
                sb.append("\n\n");
            }

            if (!StringUtils.isBlank(soap)) {
                sb.append("SOAP\n");
                sb.append(StringUtils.trim(soap).toString());
                sb.append("\n\n");
            }

            if (!StringUtils.isBlank(dap)) {
                sb.append("DAP\n");
                sb.append(StringUtils.trim(dap).toString());
                // If all three texts are blank the result is ""; trailing newlines are removed by
                // the final trim.
                sb.append("\n");
            }

            String built = sb.toString();
            return StringUtils.trim(built).toString();
        }
    }

    public static String formatSections(JSONObject json) {
        Iterator<String> keysIterator = json.keys();
        keysIterator.getClass();
        // An object with no keys renders as "".
        List<String> keys = LineJoiner.toList(new SingleUseSequence(new StringSource(keysIterator, 3)));
        if (keys.isEmpty()) {
            return "";
        }

        // Known sections first, then the remaining keys, without duplicates.
        Iterable uniqueOrdered = CollectionJoiner.toList(CollectionJoiner.toSet(CollectionJoiner.plus(sectionOrder, keys)));
        List<String> presentKeys = new ArrayList<>();
        for (Object item : uniqueOrdered) {
            String key = (String) item;
            if (json.has(key)) {
                presentKeys.add(key);
            }
        }

        List<String> filteredKeys = new ArrayList<>();
        for (Object item : presentKeys) {
            String key = (String) item;
            if (!skippedKeys.contains(key)) {
                filteredKeys.add(key);
            }
        }

        List<String> blocks = new ArrayList<>();
        Iterator<String> iterator = filteredKeys.iterator();

        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = json.opt(key);
            String renderedSection;

            key.getClass();
            renderedSection = null;

            // A nested object is rendered recursively under this key's title; if it renders blank,
            // the whole section is dropped.
            if (value instanceof JSONObject) {
                String nested = formatSections((JSONObject) value);
                if (!StringUtils.isBlank(nested)) {
                    String title = sectionTitle(key);
                    renderedSection = title + "\n" + nested;
                }
            } else if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                // Each array element is turned to text and trimmed, blank elements are dropped,
                // and the rest are joined by newlines after passing through ListItemTransform. For
                // example, ["a", " ", "b"] keeps two items.
                IndexRange indices = CollectionUtils.until(0, array.length());
                List<String> items = new ArrayList<>();
                Iterator iterator1 = indices.iterator();

                while (true) {
                    IndexIterator iterator2 = (IndexIterator) iterator1;
                    if (!iterator2.hasMore) {
                        break;
                    }

                    int i = iterator2.nextInt();
                    Object itemValue = array.opt(i);
                    String item = null;
                    if (itemValue != null) {
                        String text = itemValue.toString();

                        if (text != null) {
                            String normalizedText = StringUtils.trim(text).toString();

                            if (normalizedText != null && !StringUtils.isBlank(normalizedText)) {
                                item = normalizedText;
                            }
                        }
                    }

                    if (item == null) {
                        continue;
                    }

                    items.add(item);
                }

                // An array with no non-blank items produces no section.
                if (!items.isEmpty()) {
                    String title = sectionTitle(key);
                    String joined = CollectionJoiner.joinToString(items, "\n", null, null, new ListItemTransform(9), 30);
                    renderedSection = title + "\n" + joined;
                }
            } else {
                String text = value != null ? value.toString() : null;

                if (text != null) {
                    text = StringUtils.trim(text).toString();
                } else {
                    text = null;
                }

                if (text == null) {
                    text = "";
                }

                if (!StringUtils.isBlank(text)) {
                    String cleaned;
                    // A report holding its own sections is shown as formatted, without a title.
                    if (!key.equalsIgnoreCase("report") || StringUtils.isBlank(cleaned = formatReport(text)) || cleaned.equals(text)) {
                        // Text with embedded JSON is rendered as sections under this key's title.
                        // For example, "Result: {\"plan\":\"rest\"}" renders "Plan\nrest" beneath
                        // the heading.
                        JSONObject nested = parseJsonObject(text);
                        String nestedText;
                        if (nested != null && !StringUtils.isBlank(nestedText = formatSections(nested))) {
                            renderedSection = sectionTitle(key) + "\n" + nestedText;
                        } else if (key.equalsIgnoreCase("title")) {
                            renderedSection = text;
                        } else {
                            String title = sectionTitle(key);
                            renderedSection = title + "\n" + text;
                        }
                    } else {
                        renderedSection = cleaned;
                    }
                }
            }

            String rendered = renderedSection;
            if (rendered != null) {
                if (!StringUtils.isBlank(rendered)) {
                    blocks.add(rendered);
                }
            }
        }

        // Blocks are separated by one blank line.
        return StringUtils.trim(CollectionJoiner.joinToString(blocks, "\n\n", null, null, null, 62)).toString();
    }

    /**
     * Known keys, matched case-insensitively, map to fixed German labels. Any other key gets its
     * first character title-cased and the rest unchanged: "nextSteps" becomes "NextSteps". An
     * empty key is returned as is.
     */
    public static String sectionTitle(String key) {
        Locale locale = Locale.ROOT;
        String lowerKey = key.toLowerCase(locale);
        lowerKey.getClass();
        switch (lowerKey) {
            case "summary":
                return "Zusammenfassung";

            case "recommendations":
                return "Empfehlungen";

            case "report":
                return "Bericht";

            case "dap":
                return "DAP";

            case "plan":
                return "Plan";

            case "soap":
                return "SOAP";

            case "missing":
                return "Fehlende Angaben";

            case "assessment":
                return "Einsch\u00e4tzung";

            default:
                if (key.length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    char firstChar = key.charAt(0);

                    String firstText;
                    String firstTextUpper;

                    if (Character.isLowerCase(firstChar)) {
                        String firstString = String.valueOf(firstChar);
                        firstString.getClass();
                        firstTextUpper = firstString.toUpperCase(locale);
                        firstTextUpper.getClass();

                        // When uppercasing one character yields several, the first is kept and the
                        // rest lowercased: "ß" uppercases to "SS" and becomes "Ss". A single
                        // character uses Character.toTitleCase.
                        if (firstTextUpper.length() > 1) {
                            if (firstChar != 329) {
                                char titleCaseTruncated = firstTextUpper.charAt(0);
                                String rest = firstTextUpper.substring(1);
                                rest.getClass();
                                firstText = rest.toLowerCase(locale);
                                firstText.getClass();
                                firstTextUpper = titleCaseTruncated + firstText;
                            }
                        } else {
                            firstTextUpper = String.valueOf(Character.toTitleCase(firstChar));
                        }
                    } else {
                        firstTextUpper = String.valueOf(firstChar);
                    }

                    String rest = key.substring(1);
                    key = sb.append(firstTextUpper).append(rest).toString();
                }

                return key;
        }
    }

    public static JSONObject parseJsonObject(String text) {
        // Only the span from the first '{' to the last '}' is parsed, so surrounding prose or
        // fences are ignored: "x {\"a\":1} y" parses "{\"a\":1}".
        int firstBrace = StringUtils.indexOf(text, '{', 0, 6);
        int lastBrace = StringUtils.lastIndexOf(text, '}', 0, 6);

        // Requires the closing brace to come after the opening one; otherwise there is no object.
        if (firstBrace >= 0 && lastBrace > firstBrace) {
            String slice = text.substring(firstBrace, lastBrace + 1);
            Object parsed;

            try {
                parsed = new JSONObject(slice);
            } catch (Throwable error) {
                // Any Throwable from parsing is caught, so malformed JSON yields null instead of
                // propagating.
                parsed = new Failure(error);
            }

            return (JSONObject) ((parsed instanceof Failure) ? null : parsed);
        } else {
            return null;
        }
    }
}
