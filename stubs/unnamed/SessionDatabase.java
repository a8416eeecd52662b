// Stands in for androidx.security.crypto.MasterKey under the session store's name: the software
// master key of SessionDatabaseFactory.
package unnamed;

import android.content.Context;

public final class SessionDatabase extends SessionDatabaseFactory {
    public SessionDatabase(Context context) {
        super(context);
    }
}
