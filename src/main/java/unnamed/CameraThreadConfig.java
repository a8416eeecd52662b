/*
 * Immutable pair of the executor that camera work runs on and the handler used for scheduling.
 * Both values are required. It compares, hashes and prints by those two values alone.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class CameraThreadConfig {
    public final Executor cameraExecutor;
    public final Handler schedulerHandler;

    /**
     * A null argument is rejected through the helper before that field is assigned, so a built
     * instance never holds a null; the following throw null keeps the branch from falling through
     * if the helper returns.
     */
    public CameraThreadConfig(Executor cameraExecutor, Handler schedulerHandler) {
        if (cameraExecutor == null) {
            MixedHelper.throwNullPointer("Null cameraExecutor");
            throw null;
        }
        this.cameraExecutor = cameraExecutor;
        if (schedulerHandler == null) {
            MixedHelper.throwNullPointer("Null schedulerHandler");
            throw null;
        }
        this.schedulerHandler = schedulerHandler;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CameraThreadConfig) {
            CameraThreadConfig other = (CameraThreadConfig) o;
            if (cameraExecutor.equals(other.cameraExecutor) && schedulerHandler.equals(other.schedulerHandler)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The executor hash is mixed with a constant and multiplied by 1000003, then XORed with
        // the handler hash, so both fields affect the result.
        int hash = (cameraExecutor.hashCode() ^ 0xf4243) * 1000003;
        return schedulerHandler.hashCode() ^ hash;
    }

    @Override
    public final String toString() {
        return "CameraThreadConfig{cameraExecutor=" + cameraExecutor + ", schedulerHandler=" + schedulerHandler + "}";
    }
}
