// Stands in for androidx.security.crypto.MasterKey.Builder under a third name (the transcript save's):
// prepare() sets the key scheme and purge() builds the master key, handing on to SessionBuilder.
package unnamed;

import android.content.Context;

public final class TranscriptCleaner {
    private final SessionBuilder builder;

    public TranscriptCleaner(Context context) {
        this.builder = new SessionBuilder(context);
    }

    public void prepare() {
        builder.prepare();
    }

    public byte[] purge() {
        return builder.complete();
    }
}
