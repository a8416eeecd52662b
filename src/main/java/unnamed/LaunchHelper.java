/*
 * Reads a JSON array of strings from a stored report type (see JsonLists).
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public final class LaunchHelper {
    public static List optStringList(JSONObject item, String key) {
        return JsonLists.stringList(item, key);
    }
}
