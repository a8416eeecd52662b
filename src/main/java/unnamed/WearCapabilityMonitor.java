// The phone's view of the watch app: whether a connected watch offers it, and whether monitoring started.
package unnamed;

public final class WearCapabilityMonitor {
    public static volatile boolean started;
    public static final MutableState watchAppReachable = StateFactory.mutableStateOf(Boolean.FALSE);
}
