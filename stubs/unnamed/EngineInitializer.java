// Stands in for androidx.security.crypto.MasterKey.Builder under a second name: configure() sets the
// key scheme and build() gives the master key, handing on to SessionBuilder.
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
}
