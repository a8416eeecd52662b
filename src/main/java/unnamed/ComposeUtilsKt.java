// The app's merged top-level helpers: boolean states, and kotlin.io's stream copy and close helpers.
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ComposeUtilsKt {
    public static boolean getBooleanState(MutableState state) {
        return (Boolean) state.getValue();
    }

    public static void setBooleanState(MutableState state, boolean value) {
        state.setValue(value);
    }

    public static void updateBooleanState(MutableState state, boolean value) {
        state.setValue(value);
    }

    public static long copyStream(InputStream input, OutputStream output) throws IOException {
        return kotlin.io.ByteStreamsKt.copyTo(input, output, 8192);
    }

    public static void closeWithSuppressed(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
