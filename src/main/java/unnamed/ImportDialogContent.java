package unnamed;

import com.ixvenix.psyclock.R;

import java.util.List;

public final class ImportDialogContent implements ComposableBlock {

    public final List<ImportEntry> entries;
    public final MutableState importingState;
    public final ProgressCounter totalSessions;
    public final ProgressCounter currentSession;
    public final MutableState loadingState;
    public final MutableState messageState;
    public final List sessions;
    public final ImportCallbacks callbacks;
    public final boolean selectable;
    public final MutableState selectedState;
    public final MutableState pickedState;

    public ImportDialogContent(final List<ImportEntry> entries, final MutableState importingState, final ProgressCounter totalSessions, final ProgressCounter currentSession, final MutableState loadingState, final MutableState messageState, final List sessions, final ImportCallbacks callbacks, final boolean selectable, final MutableState selectedState, final MutableState pickedState) {
        this.entries = entries;
        this.importingState = importingState;
        this.totalSessions = totalSessions;
        this.currentSession = currentSession;
        this.loadingState = loadingState;
        this.messageState = messageState;
        this.sessions = sessions;
        this.callbacks = callbacks;
        this.selectable = selectable;
        this.selectedState = selectedState;
        this.pickedState = pickedState;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer) composerArg;
        final int changed = (Integer) changedArg;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            final SpacedArrangement arrangement = new SpacedArrangement(10.0F, true, new AxisAlignment(1));
            final HorizontalAlignment start = Alignments.START;
            final ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(arrangement, start, composer, 6);

            final int keyHash = Long.hashCode(composer.compositionId);
            final CompositionLocals locals = composer.currentLocals();
            final LayoutModifier materializedModifier = ModifierMaterializer.materialize(composer, LayoutUnits.EMPTY);
            final NodeFactory constructor = NodeKeys.CONSTRUCTOR;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            final CompositionKey setMeasurePolicy = NodeKeys.SET_MEASURE_POLICY;
            ComposerSetters.set(composer, setMeasurePolicy, columnPolicy);
            final CompositionKey setLocals = NodeKeys.SET_LOCALS;
            ComposerSetters.set(composer, setLocals, locals);
            final CompositionKey setKeyHash = NodeKeys.SET_KEY_HASH;
            ComposerSetters.setKeyHash(composer, keyHash, setKeyHash);
            final ComposeSlot update = NodeKeys.UPDATE;
            ComposerSetters.update(composer, update);
            final CompositionKey setModifier = NodeKeys.SET_MODIFIER;
            ComposerSetters.set(composer, setModifier, materializedModifier);
            Texts.text(StringResources.string(R.string.watch_import_assignment_dialog_body, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
            if (((Boolean) this.importingState.getValue()).booleanValue()) {
                composer.startReplaceGroup(-782151062);
                final int total = this.totalSessions.getCount();
                final float progress = total > 0 ? (float) this.currentSession.getCount() / this.totalSessions.getCount() : 0.0f;
                final String status = this.totalSessions.getCount() > 0
                        ? "Übertrage Sitzung " + Math.min(this.currentSession.getCount() + 1, this.totalSessions.getCount()) + "" + this.totalSessions.getCount() + ""
                        : "Übertragung läuft…";
                Texts.text(status, null, ((Palette) composer.consume(ColorLocals.LOCAL)).primary, 0L, TextWeight.MEDIUM, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(TypographyLocals.LOCAL)).small, composer, 196608, 0, 65498);
                // Determinate progress once the number of sessions is known.
                if (this.totalSessions.getCount() > 0) {
                    composer.startReplaceGroup(-781499721);
                    final boolean progressChanged = composer.changedFloat(progress);
                    Object progressProvider = composer.rememberedValue();
                    final EmptyMarker emptyMarker = ComposeUtils.EMPTY;
                    if (progressChanged || progressProvider == emptyMarker) {
                        progressProvider = (Action0) () -> {
                            return progress;
                        };
                        composer.updateRememberedValue(progressProvider);
                    }
                    final Action0 action0 = (Action0) progressProvider;
                    Spinner.determinate(action0, Sizing.fillMaxWidth(LayoutUnits.EMPTY, 1.0F), 0L, 0L, 0, 0.0F, null, composer, 48);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(-781363600);
                    Spinner.indeterminate(Sizing.fillMaxWidth(LayoutUnits.EMPTY, 1.0F), 0L, 0L, 0, 0.0F, composer, 6);
                    composer.endGroup(false);
                }
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-791560709);
                composer.endGroup(false);
            }
            if (NoteUtils.isLoading(this.loadingState)) {
                composer.startReplaceGroup(-781199455);
                final TextAppearance small = ((TextStyles) composer.consume(TypographyLocals.LOCAL)).small;
                Texts.text("", null, ((Palette) composer.consume(ColorLocals.LOCAL)).primary, 0L, null, 0L, null, 0L, 0, false, 0, 0, small, composer, 6, 0, 65530);
                Spinner.indeterminate(Sizing.fillMaxWidth(LayoutUnits.EMPTY, 1.0F), 0L, 0L, 0, 0.0F, composer, 6);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-791560709);
                composer.endGroup(false);
            }
            final String message = (String) this.messageState.getValue();
            if (message != null && !Strings.isBlank(message)) {
                composer.startReplaceGroup(-780808483);
                String messageText = (String) this.messageState.getValue();
                if (messageText == null) {
                    messageText = "";
                }
                Texts.text(messageText, null, ((Palette) composer.consume(ColorLocals.LOCAL)).error, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(TypographyLocals.LOCAL)).small, composer, 0, 0, 65530);
            } else {
                composer.startReplaceGroup(-791560709);
            }
            composer.endGroup(false);
            if (this.entries.isEmpty()) {
                composer.startReplaceGroup(-780520958);
                Texts.text(StringResources.string(R.string.watch_import_empty, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-780287125);
                final LayoutModifier listModifier = EmptyContent.verticalScroll(Sizing.heightIn(Sizing.fillMaxWidth(LayoutUnits.EMPTY, 1.0F), 0.0F, 360.0F, 1), EmptyContent.rememberScroll(composer), true);
                final SpacedArrangement listArrangement = new SpacedArrangement(10.0F, true, new AxisAlignment(1));
                final ColumnPolicy listPolicy = ColumnLayout.measurePolicy(listArrangement, start, composer, 6);

                final int listKeyHash = Long.hashCode(composer.compositionId);
                final CompositionLocals listLocals = composer.currentLocals();
                final LayoutModifier materializedList = ModifierMaterializer.materialize(composer, listModifier);
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposerSetters.set(composer, setMeasurePolicy, listPolicy);
                ComposerSetters.set(composer, setLocals, listLocals);
                NodeUpdates.updateKeyHash(listKeyHash, composer, setKeyHash, composer, update);
                ComposerSetters.set(composer, setModifier, materializedList);
                composer.startReplaceGroup(433198928);
                for (final ImportEntry importEntry : this.entries) {
                    composer.startMovableGroup(importEntry.key, -2881072, 0, null);
                    final CardPalette cardPalette = CardStyles.cardColors(Colors.withAlpha(((Palette) composer.consume(ColorLocals.LOCAL)).outline, 0.35f), composer, 0);
                    EmptyContent.card(Sizing.fillMaxWidth(LayoutUnits.EMPTY, 1.0F), null, cardPalette, null, LambdaFactory.composableLambda(-746847706, new EntryRowContent(this.sessions, this.callbacks, importEntry, this.selectable, this.messageState, this.selectedState, this.pickedState), composer), composer, 196614, 26);
                    composer.endGroup(false);
                }
                composer.endGroup(false);
                composer.endGroup(true);
                composer.endGroup(false);
            }
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
