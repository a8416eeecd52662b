/*
 * Reads a JSON array of strings from an object: the trimmed, non-blank entries; empty when the key
 * is missing or not an array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonLists {
    public static List stringList(JSONObject item, String key) {
        JSONArray array = item.optJSONArray(key);
        ArrayList values = new ArrayList();
        if (array == null) {
            return values;
        }
        for (int i = 0; i < array.length(); i++) {
            String value = array.optString(i, "").trim();
            if (!value.isEmpty()) {
                values.add(value);
            }
        }
        return values;
    }
}
