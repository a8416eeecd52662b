/*
 * The report catalog's asset readers under the names the report registry calls (ReportCatalogUtils
 * does the reading).
 */
package unnamed;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

public final class MatcherHelperKt {
    public static List loadReportTypes(Context context) {
        return ReportCatalogUtils.loadReportTypes(context);
    }

    public static JSONObject loadAiCatalog(Context context) {
        return ReportCatalogUtils.loadAiCatalog(context);
    }

    public static JSONObject loadLanguageCatalog(Context context, String language) {
        return ReportCatalogUtils.loadLanguageJson(context, language);
    }
}
