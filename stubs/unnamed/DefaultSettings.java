// Stands in for CameraX's default QuirkSettings as a completed future.
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class DefaultSettings implements Future {
    private final rl3 settings = new rl3();

    public DefaultSettings() {
    }

    public DefaultSettings(Object unused, int mask) {
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public Object get() {
        return settings;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) {
        return settings;
    }
}
