// Stands in for the complication data source service's lazy initializer: a Handler on the
// service's main looper.
package unnamed;

import android.app.Service;
import android.os.Handler;

import kotlin.jvm.functions.Function0;

public final class HandlerFactory implements Function0<Handler> {
    private final Service service;

    public HandlerFactory(Service service) {
        this.service = service;
    }

    @Override
    public Handler invoke() {
        return new Handler(service.getMainLooper());
    }
}
