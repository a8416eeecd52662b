/*
 * Renders the About settings block as a padded column holding a title and two expandable sections.
 * Each section reads its open state from a saveable state, built through a factory that is
 * remembered in the composer. Each also gets a toggle callback that is remembered and rebuilt only
 * when that state object changes. The first section's content is a remembered lambda that receives
 * all twelve captured fields unchanged, and the second uses a shared licenses content. invoke
 * reads the fields only to pass them on.
 */
package unnamed;

import com.ixvenix.psyclock.R;

public final class AboutSettingsContent implements ComposableFunction {
    public final MutableState2 dialogState;
    public final Object versionName;
    public final String appId;
    public final BooleanFlag appCode;
    public final LongCounter appName;
    public final CoroutineScope scope;
    public final DataLoader dataLoader;
    public final String contextLabel;
    public final String privacyState;
    public final String openFlag;
    public final MutableState2 closeFlag;
    public final MutableState2 licenseState;

    public AboutSettingsContent(MutableState2 dialogState, Object versionName, String appId, BooleanFlag appCode, LongCounter appName, CoroutineScope scope, DataLoader dataLoader, String contextLabel,
            String privacyState, String openFlag, MutableState2 closeFlag, MutableState2 licenseState) {
        this.dialogState = dialogState;
        this.versionName = versionName;
        this.appId = appId;
        this.appCode = appCode;
        this.appName = appName;
        this.scope = scope;
        this.dataLoader = dataLoader;
        this.contextLabel = contextLabel;
        this.privacyState = privacyState;
        this.openFlag = openFlag;
        this.closeFlag = closeFlag;
        this.licenseState = licenseState;
    }

    /**
     * Runs one composition pass for the block and returns Unit; when the composer decides not to
     * execute, it skips to the end of the current group instead of emitting anything.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // The first argument is bit 0 of changed, the second is whether bits 0 and 4 together
        // differ from bit 4 alone: changed = 16 gives (0, false), changed = 17 gives (1, true).
        if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            // The column is padded by 16 starting from an empty modifier, and it spaces its
            // children 10 apart, aligned to the start.
            FlowStage padded = PaddingModifiers.padding(EmptyModifier.INSTANCE, 16.0F);
            LayoutPolicy policy = ColumnLayout.measurePolicy(new SpacedArrangement(10.0F, true, new AlignmentFunction(1)),
                    Alignments.start, composer, 6);
            // Long.hashCode folds the 64-bit compound key into an int by XOR of its high and low
            // halves.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            FlowStage modifier = AppIcons.materializeModifier(composer, padded);
            NodeFactory factory = UiNodeOps.constructor;
            // Emit the column layout node
            composer.startReusableNode();
            // A node is created only while the composer is inserting; on recomposition the
            // existing node is reused and only updated below.
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Policy, locals, key hash, initializer and modifier are written to the node before
            // any child is emitted, so the children below are placed inside this column.
            NodeUpdater.set(composer, UiNodeOps.setMeasurePolicy, policy);
            NodeUpdater.set(composer, UiNodeOps.setLocalMap, localMap);
            NodeUpdater.setHash(composer, keyHash, UiNodeOps.setCompositeKeyHash);
            NodeUpdater.init(composer, UiNodeOps.initializer);
            NodeUpdater.set(composer, UiNodeOps.setModifier, modifier);

            // The factory is created only when the slot holds the EMPTY sentinel, so every later
            // pass reuses the same factory object; the empty inputs array keys the saved state on
            // no value.
            Object[] privacyInputs = new Object[0];
            Object privacyFactory = composer.rememberedValue();
            SlotSentinel empty = ComposerHelpers.EMPTY;
            if (privacyFactory == empty) {
                privacyFactory = new CacheSlot(5);
                composer.updateRememberedValue(privacyFactory);
            }
            MutableState2 privacyExpanded = (MutableState2) KeyEventUtils.rememberSaveable(privacyInputs, (Supplier) privacyFactory, composer, 48);

            // Same pattern as the privacy state with a different factory argument, giving the
            // licenses section its own independent expanded flag.
            Object[] licensesInputs = new Object[0];
            Object licensesFactory = composer.rememberedValue();
            if (licensesFactory == empty) {
                licensesFactory = new CacheSlot(6);
                composer.updateRememberedValue(licensesFactory);
            }
            MutableState2 licensesExpanded = (MutableState2) KeyEventUtils.rememberSaveable(licensesInputs, (Supplier) licensesFactory, composer, 48);

            TextComposables.text(StringResources.stringResource(R.string.settings_about_title, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    ((Typography) composer.consume(TypographyLocals.current)).titleStyle, composer, 0, 0, 65534);

            String privacyTitle = StringResources.stringResource(R.string.settings_about_privacy_notice_title, composer);
            // The current value is read here and passed as plain data, so the section sees the
            // state as of this pass.
            boolean privacyOpen = (Boolean) privacyExpanded.getValue();
            boolean privacyChanged = composer.changed(privacyExpanded);
            Object privacyToggle = composer.rememberedValue();
            // The toggle is rebuilt when the composer reports the state object changed or nothing
            // is stored yet; otherwise the stored toggle is reused.
            if (privacyChanged || privacyToggle == empty) {
                privacyToggle = new StateToggle(privacyExpanded, 11);
                composer.updateRememberedValue(privacyToggle);
            }
            // The content lambda is remembered under a fixed key, and 3072 is passed through as
            // the flags for this call.
            ExpandableSection.show(privacyTitle, privacyOpen, (Supplier) privacyToggle,
                    ComposeUtils.rememberComposableLambda(-1539458219, new PrivacyNoticeContent(this.dialogState, this.versionName, this.appId, appCode, appName, this.scope, this.dataLoader, contextLabel, privacyState, openFlag, closeFlag, licenseState), composer), composer,
                    3072);

            String licensesTitle = StringResources.stringResource(R.string.settings_about_licenses_title, composer);
            boolean licensesOpen = (Boolean) licensesExpanded.getValue();
            boolean licensesChanged = composer.changed(licensesExpanded);
            Object licensesToggle = composer.rememberedValue();
            if (licensesChanged || licensesToggle == empty) {
                licensesToggle = new ToggleAction(licensesExpanded, 27);
                composer.updateRememberedValue(licensesToggle);
            }
            // Unlike the privacy section, the content here is a shared static lambda and takes no
            // captured values.
            ExpandableSection.show(licensesTitle, licensesOpen, (Supplier) licensesToggle, SettingsComposables.licensesContent, composer, 3072);
            // Closes the column node opened by startReusableNode.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
