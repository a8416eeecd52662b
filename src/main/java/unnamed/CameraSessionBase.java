/*
 * Abstract base that holds mutable state shared by camera sessions: an ordered set of open
 * surfaces, a StateMachine, three lists, and an input configuration, session config and capture
 * session that can be null.
 */
package unnamed;

import android.hardware.camera2.params.InputConfiguration;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class CameraSessionBase {
    public InputConfiguration inputConfiguration;
    public final ArrayList listeners;
    public final ArrayList activeRequests;
    public r44 sessionConfig;
    public is captureSession;
    public final ArrayList callbacks;
    /**
     * LinkedHashSet keeps surfaces in insertion order and ignores duplicates.
     */
    public final LinkedHashSet openSurfaces;
    public final StateMachine stateMachine;

    /**
     * Only the collections and the state machine are created here; inputConfiguration,
     * sessionConfig and captureSession stay null until assigned.
     */
    public CameraSessionBase() {
        this.openSurfaces = new LinkedHashSet();
        this.stateMachine = new StateMachine();
        this.callbacks = new ArrayList();
        this.activeRequests = new ArrayList();
        this.listeners = new ArrayList();
    }
}
