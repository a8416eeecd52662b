// Stands in for androidx.security.crypto.MasterKey.Builder under a second name: configure() sets the
// key scheme and build() gives the master key (clear() and close() in the transcript save), handing on
// to SessionBuilder.
package unnamed;

import android.content.Context;

public final class EngineInitializer {
    private final SessionBuilder builder;

    public EngineInitializer(Context context) {
        this.builder = new SessionBuilder(context);
    }

    public void configure() {
        builder.prepare();
    }

    public byte[] build() {
        return builder.complete();
    }

    /** configure and build under the transcript save's names. */
    public void clear() {
        configure();
    }

    public byte[] close() {
        return build();
    }
}
