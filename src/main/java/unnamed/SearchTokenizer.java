/*
 * Text handling of the reference search (DocumentContextBuilder's companion): normalizing,
 * splitting into terms, counting terms, finding ICD-10 and ICF codes in a text, and loading a
 * source's documents from its bundled asset (a JSON array of documents) into a cached
 * DocumentContextBuilder.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchTokenizer {
    // Terms are runs of letters and digits; a code such as f32.1 stays one term.
    private static final Pattern TERM = Pattern.compile("[\\p{L}\\p{N}]+(?:\\.[\\p{L}\\p{N}]+)*");
    // ICD-10 codes (F32, F32.1) and ICF codes (b130, d850).
    private static final Pattern CODE = Pattern.compile("\\b(?:[A-Z][0-9]{2}(?:\\.[0-9A-Z]{1,3})?|[bdes][0-9]{3,5})\\b", Pattern.CASE_INSENSITIVE);

    /** Lower-case terms joined by single spaces. */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        return String.join(" ", terms(text));
    }

    public static List tokenize(SearchTokenizer tokenizer, String text) {
        List<String> tokens = new ArrayList<>();
        for (String term : terms(text)) {
            if (term.length() >= 2) {
                tokens.add(term);
            }
        }
        return tokens;
    }

    public static Map countTerms(SearchTokenizer tokenizer, List terms) {
        Map<Object, Integer> counts = new LinkedHashMap<>();
        for (Object term : terms) {
            counts.merge(term, 1, Integer::sum);
        }
        return counts;
    }

    /** The codes named in the text, lower-case. */
    public static Set extractKeys(SearchTokenizer tokenizer, String text) {
        Set<String> keys = new LinkedHashSet<>();
        Matcher matcher = CODE.matcher(text == null ? "" : text);
        while (matcher.find()) {
            keys.add(matcher.group().toLowerCase(Locale.ROOT));
        }
        return keys;
    }

    private static List<String> terms(String text) {
        List<String> terms = new ArrayList<>();
        if (text == null) {
            return terms;
        }
        Matcher matcher = TERM.matcher(text.toLowerCase(Locale.ROOT));
        while (matcher.find()) {
            terms.add(matcher.group());
        }
        return terms;
    }

    /**
     * The builder over the source's documents, made once per source: the first of the source's
     * asset candidates that exists is read; a source without one has no documents.
     */
    public DocumentContextBuilder create(Context context, SearchConfig config) {
        Object cached = DocumentContextBuilder.CACHE.get(config.sourceId);
        if (cached != null) {
            return (DocumentContextBuilder) cached;
        }
        List<DocumentEntry> documents = new ArrayList<>();
        for (Object candidate : config.assetCandidates) {
            String text;
            try (InputStream in = context.getAssets().open((String) candidate)) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException missing) {
                continue;
            }
            try {
                documents = parse(config.sourceId, new JSONArray(text));
            } catch (JSONException e) {
                throw new IllegalStateException("Reference source " + config.sourceId + " is damaged: " + candidate, e);
            }
            break;
        }
        DocumentContextBuilder builder = new DocumentContextBuilder(documents);
        Object earlier = DocumentContextBuilder.CACHE.putIfAbsent(config.sourceId, builder);
        return earlier != null ? (DocumentContextBuilder) earlier : builder;
    }

    private static List<DocumentEntry> parse(String sourceId, JSONArray array) {
        List<DocumentEntry> documents = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null || item.optString("title").trim().isEmpty()) {
                continue;
            }
            List<String> keywords = new ArrayList<>();
            JSONArray words = item.optJSONArray("keywords");
            for (int k = 0; words != null && k < words.length(); k++) {
                keywords.add(words.optString(k));
            }
            documents.add(new DocumentEntry(item.optString("sourceId", sourceId), item.optString("title"), keywords,
                    item.optString("excerpt"), item.optString("path"), item.optString("locale"),
                    item.optString("category"), item.optString("uri")));
        }
        return documents;
    }
}
