/*
 * Composable body of a modal bottom sheet: it emits a single layout node holding a scrim and the
 * sheet. The node is created or reused, then its layout policy, composition locals, key hash and
 * modifier are set before the children are emitted, and endNode closes it. Scrim visibility
 * follows the sheet's draggable state, and the sheet settings captured in the constructor are
 * passed straight to ModalSheetParts.sheet.
 */
package unnamed;

public final class ScreenContentComposable extends Lambda implements BiFunction {
    public final long scrimColor;
    public final Action0 onDismiss;
    public final SheetState sheetState;
    public final AlphaAnimator animator;
    public final StateProvider scope;
    public final Consumer2 consumer;
    public final FlowStage stage;
    public final float tonalElevation;
    public final Shape shape;
    public final long containerColor;
    public final long contentColor;
    public final BiFunction dragHandle;
    public final BiFunction windowInsets;
    public final ComposableLambdaHolder content;

    public ScreenContentComposable(long j, Action0 action0, SheetState sheetState, AlphaAnimator alphaAnimator, StateProvider stateProvider, Consumer2 consumer2, FlowStage flowStage, float f, Shape shape, long j2, long j3, BiFunction biFunction, BiFunction biFunction2, ComposableLambdaHolder composableLambdaHolder) {
        super(2);
        this.scrimColor = j;
        this.onDismiss = action0;
        this.sheetState = sheetState;
        this.animator = alphaAnimator;
        this.scope = stateProvider;
        this.consumer = consumer2;
        this.stage = flowStage;
        this.tonalElevation = f;
        this.shape = shape;
        this.containerColor = j2;
        this.contentColor = j3;
        this.dragHandle = biFunction;
        this.windowInsets = biFunction2;
        this.content = composableLambdaHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips only when the low two bits of the changed flags equal 2 and the composer allows
        // skipping; any other value recomposes.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Builds the container modifier from default padding, a handler and semantics, then
            // materializes it against the composer below.
            FlowStage semantics = SemanticsModifiers.semantics(CharCaseUtils.withHandler(Padding.DEFAULT, new VectorConverter(20)), false, EmptySemantics.INSTANCE);
            LayoutPolicy policy = BoxLayout.rememberPolicy(BackupRestorer.OFFSET_MINUS_MINUS, false);
            int keyHash = CoroutineLauncher.compositeKeyHash(composer);
            ComposeState localMap = composer.currentLocalMap();
            FlowStage materialized = KotlinHelpers.materialize(composer, semantics);
            UiNode.COMPANION.getClass();
            NodeFactory nodeFactory = UiNodeCompanion.CONSTRUCTOR;
            composer.startReusableNode();
            // A fresh node is created while inserting; during recomposition the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, UiNodeCompanion.SET_POLICY, policy);
            NodeUpdater.set(composer, UiNodeCompanion.SET_LOCAL_MAP, localMap);
            CompositionKey compositionKey = UiNodeCompanion.SET_KEY_HASH;
            // The key hash is applied only on insert or when it differs from the remembered value,
            // avoiding redundant updates.
            if (composer.inserting || !IdMatcher.areEqual(composer.rememberedValue(), keyHash)) {
                SecurePreferencesOpener.applyKeyHash(keyHash, composer, keyHash, compositionKey);
            }
            NodeUpdater.set(composer, UiNodeCompanion.SET_MODIFIER, materialized);
            SheetState currentSheetState = this.sheetState;
            // The scrim counts as visible for every sheet value other than Hidden.
            boolean visible = (SheetVisibility) ((DerivedValue) currentSheetState.draggableState.valueState).getValue() != SheetVisibility.Hidden;
            long color = this.scrimColor;
            Action0 dismiss = this.onDismiss;
            // The scrim is emitted before the sheet, so the sheet is drawn above it.
            ModalSheetParts.scrim(color, dismiss, visible, composer, 0);
            // dismiss is shared with the scrim, so both invoke the same callback.
            ModalSheetParts.sheet(this.animator, this.scope, dismiss, this.consumer, this.stage, currentSheetState, this.tonalElevation, this.shape, this.containerColor, this.contentColor, 0.0f, this.dragHandle, this.windowInsets, this.content, composer, 70);
            // Closes the node opened by startReusableNode; the two calls must stay paired.
            composer.endNode(true);
        }
        return Unit.INSTANCE;
    }
}
