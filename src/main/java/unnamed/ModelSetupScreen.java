/*
 * Compose content for the model setup card. Inside a padded, aligned node it shows a title, the
 * active model name or a "none" string, the preset name, a status line, a button that runs a
 * DownloadAction, optional progress text, a percentage while progress is partial, and a closing
 * hint. Remembered objects are rebuilt only when their inputs change: a state updater and a
 * match-clearing action feed a DisposableEffect, and the DownloadAction is recreated when context,
 * settings, preset, active flag, callbacks or actions change. Progress and error text arrive
 * through the MutableState fields.
 */
package unnamed;

import android.content.Context;

import com.ixvenix.psyclock.R;

import java.util.List;

public final class ModelSetupScreen implements ComposableFunction {
   public final String activeName;
   public final AsrPreset preset;
   public final boolean modelActive;
   public final boolean modelInstalled;
   public final MutableState stateFlow;
   public final List matches;
   public final Context context;
   public final StateProvider settings;
   public final ModelDownloader callbacks;
   public final PreferencesHolder2 actions;
   public final MutableState progressFlow;
   public final ProgressReporter downloadState;
   public final MutableState errorFlow;

    public ModelSetupScreen(String activeName, AsrPreset preset, boolean modelActive, boolean modelInstalled, MutableState stateFlow, List matches, Context context, StateProvider settings, ModelDownloader callbacks, PreferencesHolder2 actions, MutableState progressFlow, ProgressReporter downloadState, MutableState errorFlow) {
        this.activeName = activeName;
        this.preset = preset;
        this.modelActive = modelActive;
        this.modelInstalled = modelInstalled;
        this.stateFlow = stateFlow;
        this.matches = matches;
        this.context = context;
        this.settings = settings;
        this.callbacks = callbacks;
        this.actions = actions;
        this.progressFlow = progressFlow;
        this.downloadState = downloadState;
        this.errorFlow = errorFlow;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        SectionScope scope = (SectionScope) receiver;
        Composer composer = (Composer) composerArg;
        int changed = (int) ((Integer) changedArg);
        scope.getClass();
        // When neither bit of mask 6 is set, the caller gave no verdict about scope, so the
        // composer is asked and 4 (changed) or 2 (unchanged) is recorded.
        if ((changed & 6) == 0) {
            changed |= composer.changed(scope) ? 4 : 2;
        }
        // The body runs unless the flag bits show nothing changed; in that case skipToGroupEnd
        // keeps the previously emitted UI.
        if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
            LayoutUnits units = LayoutUnits.INSTANCE;
            FlowStage base = ModifierOps.padding(ModifierOps.alignIn(units, scope), 16.0f).then(Padding.empty);
            Ripple ripple = RippleDefaults.rememberRipple(new RippleSpec(12f, true, new ComposeActionLambda(1)), BackupRestorer.BIAS_MINUS_ONE, composer, 6);
            int keyHash = Long.hashCode(composer.compositionKey);
            ComposeState locals = composer.currentLocalMap();
            FlowStage modifier = ResultKt.wrapModifier(composer, base);
            UiNode.constructor.getClass();
            NodeFactory factory = NodeSetters.factory;
            // A new node is created from factory while inserting, otherwise the existing one is
            // reused; the Updater calls then set measure policy, locals, key, init block and
            // modifier in that order before any child content is emitted.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updater.set(composer, NodeSetters.measurePolicy, ripple);
            Updater.set(composer, NodeSetters.localMap, locals);
            Updater.setInt(composer, keyHash, NodeSetters.compositeKey);
            Updater.init(composer, NodeSetters.initBlock);
            Updater.set(composer, NodeSetters.modifier, modifier);
            TextKt.Text(StringResources.stringOf(R.string.asr_setup_title, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
            String name = this.activeName;
            // A null name falls back to the common_none string. The non-null branch opens and
            // closes an empty group with a different key, so both branches leave the group
            // structure the same shape.
            if (name == null) {
                name = PathUtils.resolveString(composer, -2122188704, R.string.common_none, composer, false);
            } else {
                composer.startReplaceableGroup(-2122189138);
                composer.endGroup(false);
            }
            TextKt.Text(StringResources.formatString(R.string.asr_active, new Object[]{name}, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
            Object[] os = new Object[1];
            AsrPreset modelPreset = this.preset;
            os[0] = modelPreset.getBaseDir();
            TextKt.Text(StringResources.formatString(R.string.asr_preset, os, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
            boolean active = this.modelActive;
            int groupKey;
            int stringId;
            // Active takes precedence over installed: active=true and installed=true shows
            // asr_status_model_active, and only when both are false is the not-installed text
            // used.
            if (active) {
                groupKey = -2122182228;
                stringId = R.string.asr_status_model_active;
            } else if (modelInstalled) {
                groupKey = -2122179345;
                stringId = R.string.asr_status_model_installed;
            } else {
                groupKey = -2122176781;
                stringId = R.string.asr_status_model_not_installed;
            }
            TextKt.Text(PathUtils.resolveString(composer, groupKey, stringId, composer, false), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
            MutableState stateFlow = this.stateFlow;
            boolean stateChanged = composer.changed(stateFlow);
            Object cached = composer.rememberedValue();
            TaggedDispatcher empty = ComposerHelpers.EMPTY;
            // Remember pattern: a new StateUpdater is built only when stateFlow changed or nothing
            // has been remembered yet (the EMPTY sentinel); otherwise the cached action is reused
            // across recompositions.
            if (stateChanged || cached == empty) {
                cached = new StateUpdater(stateFlow, 1);
                composer.updateRememberedValue(cached);
            }
            Action0 action = (Action0) cached;
            boolean stateChanged2 = composer.changed(stateFlow);
            List matchList = this.matches;
            boolean changed1 = stateChanged2 | composer.changedInstance(matchList);
            Object cached2 = composer.rememberedValue();
            // ClearMatches depends on both stateFlow and the matches list, so a change to either
            // one rebuilds it.
            if (changed1 || cached2 == empty) {
                cached2 = new ClearMatches(2, matchList, stateFlow);
                composer.updateRememberedValue(cached2);
            }
            LinkIconCache.DisposableEffect(action, (Action0) cached2, composer, 0);
            Context context = this.context;
            boolean contextChanged = composer.changedInstance(context);
            StateProvider settings = this.settings;
            // Preset and active flag are compared by equality through changed, while context,
            // settings, callbacks and actions are compared by instance; any hit rebuilds the
            // download action.
            boolean changed2 = contextChanged | composer.changedInstance(settings) | composer.changed(modelPreset) | composer.changed(active);
            ModelDownloader callbacks = this.callbacks;
            boolean changed3 = changed2 | composer.changedInstance(callbacks);
            PreferencesHolder2 actions = this.actions;
            boolean changed4 = changed3 | composer.changedInstance(actions);
            Object cached3 = composer.rememberedValue();
            MutableState progressFlow = this.progressFlow;
            ProgressReporter downloadState = this.downloadState;
            if (changed4 || cached3 == empty) {
                ProgressReporter reporter;
                DownloadAction setup = new DownloadAction(context, settings, progressFlow, reporter = downloadState, modelPreset, active, callbacks, actions, this.errorFlow);
                downloadState = reporter;
                composer.updateRememberedValue(setup);
                cached3 = setup;
            }
            ActionButtons.button((Action0) cached3, Padding.fillMax(units, 1.0f), false, null, null, null, null, null, ComposableLambdas.remember(-403373268, new SetupButtonLabel(active, 0), composer), composer, 805306416, 508);
            // Progress text appears only when non-blank. Each branch starts a group with its own
            // key, and the single endGroup after the if closes whichever one was opened.
            if (!StringUtils.isBlank((String) progressFlow.getValue())) {
                composer.startReplaceableGroup(-2122110264);
                TextKt.Text((String) progressFlow.getValue(), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
            } else {
                composer.startReplaceableGroup(-1366690490);
            }
            composer.endGroup(false);
            float progress = downloadState.getProgress();
            // The percentage shows only for progress above 0 and at most 0.999; for example 0.42
            // shows 42, while 0 and 1.0 show nothing. The int cast truncates, so 0.999 shows 99.
            if (0.0f <= progress && progress <= 0.999f && downloadState.getProgress() > 0.0f) {
                composer.startReplaceableGroup(-1360836543);
                TextKt.Text(StringResources.formatString(R.string.asr_progress, new Object[]{(int)(downloadState.getProgress() * 100.0f)}, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
            } else {
                composer.startReplaceableGroup(-1366690490);
            }
            composer.endGroup(false);
            TextKt.Text(StringResources.stringOf(R.string.asr_hint_local, composer), ModifierOps.paddingOf(units, 0.0f, 8f, 0.0f, 0.0f, 13), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131068);
            // Closes the node opened by startReusableNode above.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
