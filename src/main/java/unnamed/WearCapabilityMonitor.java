// The phone's view of the watch app: whether a connected watch offers it, whether monitoring started,
// and the scope its capability check runs in.
package unnamed;

public final class WearCapabilityMonitor {
    public static volatile boolean started;
    public static final MutableState watchAppReachable = StateFactory.mutableStateOf(Boolean.FALSE);
    public static final CoroutineScopeHolder scope = EmptyContent.createScope(AbstractFragment.combine(ov3.b(), DefaultDispatchers.background));
}
