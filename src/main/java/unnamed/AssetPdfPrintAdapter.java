/*
 * Prints a PDF bundled in the app's assets through the Android print framework. onLayout reports a
 * document named from the asset path. onWrite copies the asset into a temporary cache file, then
 * copies that file into the destination descriptor the print system supplies. The temporary file
 * is deleted on every path through onWrite. Ordinary exceptions during the copies reach the
 * callback as a failure instead of propagating.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class AssetPdfPrintAdapter extends PrintDocumentAdapter {
    public final String assetPath;
    public final Context context;

    /**
     * getClass throws NullPointerException at once if context is null; assetPath is stored as
     * given.
     */
    public AssetPdfPrintAdapter(Context context, String assetPath) {
        context.getClass();
        this.context = context;
        this.assetPath = assetPath;
    }

    /**
     * Cancellation is checked once, before the result is built. A null callback makes both the
     * cancelled path and the finished path return silently.
     */
    @Override // android.print.PrintDocumentAdapter
    public final void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, PrintDocumentAdapter.LayoutResultCallback layoutResultCallback, Bundle extras) {
        if (cancellationSignal != null && cancellationSignal.isCanceled()) {
            if (layoutResultCallback != null) {
                layoutResultCallback.onLayoutCancelled();
                return;
            }
            return;
        }
        if (layoutResultCallback != null) {
            // Content type 0 is PrintDocumentInfo.CONTENT_TYPE_DOCUMENT. Passing true to
            // onLayoutFinished reports that the layout changed, so the framework requests a fresh
            // write.
            PrintDocumentInfo build = new PrintDocumentInfo.Builder(StringUtils.lastSegment(this.assetPath, '/', this.assetPath)).setContentType(0).build();
            layoutResultCallback.onLayoutFinished(build, true);
        }
    }

    @Override // android.print.PrintDocumentAdapter
    public final void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback writeResultCallback) {
        try {
            // A null destination fails at once, before any temporary file is created.
            if (destination == null) {
                if (writeResultCallback != null) {
                    writeResultCallback.onWriteFailed("No destination");
                    return;
                }
                return;
            }
            Context context = this.context;
            // File.createTempFile adds a unique middle part to the ai-consent prefix, so
            // overlapping print jobs get separate files in the cache directory.
            File tempFile = File.createTempFile("ai-consent", ".pdf", context.getCacheDir());
            try {
                try {
                    // The asset is copied to a temporary file first, then streamed to the print destination
                    InputStream input = context.getAssets().open(this.assetPath);
                    // On the normal path each stream is closed right after its copy. On failure,
                    // closeWithSuppressed closes it and the original throwable is rethrown.
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                        try {
                            input.getClass();
                            ComposeUtilsKt.copyStream(input, fileOutputStream);
                        } catch (Throwable th) {
                            ComposeUtilsKt.closeWithSuppressed(fileOutputStream, th);
                            throw th;
                        }
                        fileOutputStream.close();
                    } catch (Throwable th) {
                        ComposeUtilsKt.closeWithSuppressed(input, th);
                        throw th;
                    }
                    input.close();
                    FileOutputStream fileOutputStream2 = new FileOutputStream(destination.getFileDescriptor());
                    try {
                        FileInputStream fileInputStream = new FileInputStream(tempFile);
                        try {
                            ComposeUtilsKt.copyStream(fileInputStream, fileOutputStream2);
                        } catch (Throwable th) {
                            ComposeUtilsKt.closeWithSuppressed(fileInputStream, th);
                            throw th;
                        }
                        fileInputStream.close();
                    } catch (Throwable th) {
                        ComposeUtilsKt.closeWithSuppressed(fileOutputStream2, th);
                        throw th;
                    }
                    fileOutputStream2.close();
                    if (writeResultCallback != null) {
                        // Success is reported only after both copies have finished and both output
                        // streams are closed.
                        writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                    }
                } catch (Exception e) {
                    // Exceptions from opening the asset or from either copy end here with their
                    // message. The temporary file is still deleted below.
                    if (writeResultCallback != null) {
                        writeResultCallback.onWriteFailed(e.getMessage());
                    }
                }
            } catch (Throwable th2) {
                // Cleans up when a throwable that is not an Exception escapes the inner block,
                // then rethrows it.
                tempFile.delete();
                throw th2;
            }
            // Normal cleanup; the boolean that delete returns is ignored.
            tempFile.delete();
        } catch (Throwable th3) {
            // An IOException from createTempFile, and anything rethrown above, leaves unchanged
            // through rethrow.
            throw rethrow(th3);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast is erased at runtime, so the checked throwable escapes undeclared.
        throw (T) th;
    }
}
