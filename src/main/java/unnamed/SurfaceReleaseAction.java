/*
 * A callback whose kind picks one of three release routines for the two objects given at
 * construction; the value passed to accept is ignored. Kind 0 releases a Surface and its
 * SurfaceTexture. Kind 1 and any other value close an output handle and, when the owner still maps
 * that handle to a surface, stop the owner's renderer and then release that surface.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SurfaceReleaseAction implements ResultCallback {

    public final int kind;

    public final Object first;

    public final Object second;

    public SurfaceReleaseAction(int i, Object first, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object value) {
        int i = this.kind;
        Object k = this.second;
        Object j = this.first;
        switch (i) {
            case 0: {
                Surface surface = (Surface) j;
                SurfaceTexture texture = (SurfaceTexture) k;
                // The surface is released before the texture behind it.
                surface.release();
                texture.release();
                break;
            }
            case 1: {
                SurfaceOwnerA surfaceOwnerA = (SurfaceOwnerA) j;
                SurfaceOutputHandle output = (SurfaceOutputHandle) k;
                output.close();
                // Because remove takes the mapping out, only the first call for a handle finds a
                // surface to release; a repeat call only closes the handle again.
                Surface surface = (Surface) surfaceOwnerA.surfaces.remove(output);
                if (surface != null) {
                    SurfaceSession surfaceSession = surfaceOwnerA.renderer;
                    // The released flag is set before the renderer thread is joined, and the
                    // surface reaches releaseSurface only after joinThread returns.
                    Concurrency.setFlag((AtomicBoolean) surfaceSession.released, true);
                    Concurrency.joinThread((Thread) surfaceSession.thread);
                    surfaceSession.releaseSurface(surface, true);
                }
                break;
            }
            default: {
                // Same steps as kind 1, applied to SurfaceOwnerB; every kind other than 0 or 1
                // ends up here.
                SurfaceOwnerB surfaceOwnerB = (SurfaceOwnerB) j;
                SurfaceOutputHandle output = (SurfaceOutputHandle) k;
                output.close();
                Surface surface2 = (Surface) surfaceOwnerB.surfaces.remove(output);
                if (surface2 != null) {
                    SurfaceSession surfaceSession2 = surfaceOwnerB.renderer;
                    Concurrency.setFlag((AtomicBoolean) surfaceSession2.released, true);
                    Concurrency.joinThread((Thread) surfaceSession2.thread);
                    surfaceSession2.releaseSurface(surface2, true);
                }
                break;
            }
        }
    }
}
