// The app's merged top-level helpers: ActivityDot draws a round dot of a colour and size; a text colour; boolean
// states; kotlin.io's stream copy and close helpers.
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ComposeUtilsKt {
    public static void ActivityDot(long color, float size, Composer composer, int changed) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor((int) (color >>> 32));
        int px = (int) (size * composer.context.getResources().getDisplayMetrics().density);
        dot.setSize(px, px);
        View view = new View(composer.context);
        view.setBackground(dot);
        composer.emit(view);
    }

    /** The colour of a default text style (styles are inert). */
    public static TextStyleColors resolveTextColor(long color, fo0 composer, int changed) {
        return new TextStyleColors(color);
    }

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

    public static byte[] readAllBytes(InputStream input) throws IOException {
        return kotlin.io.ByteStreamsKt.readBytes(input);
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }

    public static void closeWithSuppressed(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
