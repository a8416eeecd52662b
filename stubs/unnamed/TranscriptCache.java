// Stands in for androidx.security.crypto.MasterKey.Builder under the watch import finalizer's name
// (the same as TranscriptCleaner): clear() sets the key scheme and close() builds the master key,
// handing on to SessionBuilder.
package unnamed;

import android.content.Context;

public final class TranscriptCache {
    private final SessionBuilder builder;

    public TranscriptCache(Context context) {
        this.builder = new SessionBuilder(context);
    }

    public void clear() {
        builder.prepare();
    }

    public byte[] close() {
        return builder.complete();
    }
}
