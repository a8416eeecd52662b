/*
 * What the main screen's body needs beside its states: the content that built it (only the
 * content of the activity created last acts on the open requests), the activity, and the
 * password store of the lock challenge.
 */
package unnamed;

import android.content.Context;

public final class ScreenOptions {
    public final MainScreenContent owner;
    public final Context host;
    public final PasswordStore passwordStore;

    public ScreenOptions(MainScreenContent owner, Context host, PasswordStore passwordStore) {
        this.owner = owner;
        this.host = host;
        this.passwordStore = passwordStore;
    }
}
