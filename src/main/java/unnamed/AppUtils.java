/*
 * The app's asset text loader: an asset read whole as UTF-8 text.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class AppUtils {
    private AppUtils() {
    }

    public static String loadText(Context context, String assetName) throws IOException {
        try (InputStream in = context.getAssets().open(assetName)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
