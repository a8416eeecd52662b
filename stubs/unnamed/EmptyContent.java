// Stands in for a merged library class: Compose's CompositionLocalMap lookup (the stand-in's local
// map holds no values, so a local reads as its key's default), kotlinx's CoroutineScope(context)
// factory (scopeOf, create, createScope) and, as a type, Tink's Key (what a key parser gives); Compose's
// Card (its content in a column) and rememberScrollState with verticalScroll (inert).
package unnamed;

import kotlin.coroutines.CoroutineContext;

public class EmptyContent {
    /** rememberScrollState and verticalScroll: scrolling is inert. */
    public static ScrollPosition rememberScroll(Composer composer) {
        return new ScrollPosition();
    }

    public static LayoutModifier verticalScroll(FlowStage modifier, ScrollPosition position, boolean enabled) {
        return LayoutModifier.INERT;
    }

    /** A card: its content in a column. */
    public static void card(FlowStage modifier, Object shape, Object colors, Object elevation,
            kotlin.jvm.functions.Function3 content, Composer composer, int changed, int defaults) {
        composer.emitLayout(false, () -> content.invoke(hk0.INSTANCE, composer, 1));
    }

    /** ProvideTextStyle-like default text style with no content of its own: it shows nothing. */
    public static void render(FlowStage modifier, Object shape, TextStyleColors colors, Object border, Object style,
            fo0 composer, int changed, int defaults) {
    }

    public static Object lookup(ComposeState map, LocalKey key) {
        return key.defaultValue;
    }

    public static CoroutineScopeHolder scopeOf(CoroutineContext context) {
        return CoroutineScopeFactory.createScope(context);
    }

    public static CoroutineScopeHolder create(CoroutineContext context) {
        return CoroutineScopeFactory.createScope(context);
    }

    public static CoroutineScopeHolder createScope(CoroutineContext context) {
        return CoroutineScopeFactory.createScope(context);
    }

    /** The phone's command to the watch ({"cmd": ...} on /psyclock/timer/command), sent now to each connected node. */
    public static void send(android.content.Context context, byte[] payload) throws Exception {
        for (com.google.android.gms.wearable.Node node : com.google.android.gms.tasks.Tasks.await(Wearables.nodeClient(context).getConnectedNodes())) {
            com.google.android.gms.tasks.Tasks.await(Wearables.messageClient(context).sendMessage(node.getId(), Utils.COMMAND_PATH, payload));
        }
    }

    /** Readies the phone's watch bridge (its Data Layer listener) before the watch is messaged. */
    public static void prepare(android.content.Context context) {
        WatchBridge.INSTANCE.init(context);
    }
}
