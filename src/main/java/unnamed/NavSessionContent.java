/*
 * Composable label for the session navigation entry: inside one node it draws an optional 6-unit
 * activity dot and then the nav_session text. showProgress takes precedence over showAlert, each
 * picking its own dot color; when both are false no dot is drawn.
 */
package unnamed;

import com.ixvenix.psyclock.R;

public final class NavSessionContent implements BiFunction {
   public final boolean showProgress;
   public final boolean showAlert;

    public NavSessionContent(boolean showProgress, boolean showAlert) {
        this.showProgress = showProgress;
        this.showAlert = showAlert;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (int) ((Integer) changedArg);
        // The body runs unless the flag bits show nothing changed; otherwise skipToGroupEnd keeps
        // the previous output.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            AnchorToken anchor = new AnchorToken(0f);
            Painter painter = IconKt.rememberIcon(IconDefaults.DEFAULT, anchor, composer, 48);
            int keyHash = Long.hashCode(composer.compositionKey);
            ComposeState locals = composer.currentLocalMap();
            LayoutUnits units = LayoutUnits.INSTANCE;
            FlowStage base = ResultKt.wrapModifier(composer, units);
            UiNode.constructor.getClass();
            NodeFactory factory = NodeSetters.factory;
            composer.startReusableNode();
            // A new node is created from factory while inserting, otherwise the existing one is
            // reused, and the Updater calls configure it before the children are emitted.
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updater.set(composer, NodeSetters.measurePolicy, painter);
            Updater.set(composer, NodeSetters.localMap, locals);
            Updater.setInt(composer, keyHash, NodeSetters.compositeKey);
            Updater.init(composer, NodeSetters.initBlock);
            Updater.set(composer, NodeSetters.modifier, base);
            // With showProgress=true and showAlert=true, only the first dot color is drawn,
            // because showAlert is checked only in the else branch.
            if (this.showProgress) {
                composer.startReplaceableGroup(-1660803704);
                ComposeUtilsKt.ActivityDot(KeyCodeMapper.color(4292617766L), 6f, composer, 54);
                SettingsIconCache.render(composer, Padding.margin(units, 6f));
                composer.endGroup(false);
            } else {
                if (this.showAlert) {
                    composer.startReplaceableGroup(-1660525944);
                    ComposeUtilsKt.ActivityDot(KeyCodeMapper.color(4280640491L), 6f, composer, 54);
                    SettingsIconCache.render(composer, Padding.margin(units, 6f));
                } else {
                    // This empty group keeps the group structure the same whether or not an alert
                    // dot is drawn; the endGroup below closes whichever group was started.
                    composer.startReplaceableGroup(-1692718173);
                }
                composer.endGroup(false);
            }
            TextKt.Text(StringResources.stringOf(R.string.nav_session, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
            // Closes the node opened by startReusableNode above.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
