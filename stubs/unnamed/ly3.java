// Stands in for Compose material3's Scaffold under an obfuscated name: the top bar, the content (no
// padding around it), the snackbar host and the bottom bar in a column; colours and insets are inert.
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ly3 {
    private ly3() {
    }

    public static void a(Object modifier, Object topBar, Object bottomBar, Object snackbarHost, Object floatingButton,
            int floatingButtonPosition, long containerColor, long contentColor, Object insets, Object content, fo0 composer,
            int changed, int defaults) {
        composer.emitLayout(false, () -> {
            if (topBar != null) {
                ((Function2) topBar).invoke(composer, 0);
            }
            ((Function3) content).invoke(MainScreenContent.NO_PADDING, composer, 0);
            if (snackbarHost != null) {
                ((Function2) snackbarHost).invoke(composer, 0);
            }
            if (bottomBar != null) {
                ((Function2) bottomBar).invoke(composer, 0);
            }
        });
    }
}
