/*
 * The body of the watch recordings import dialog: its text, the transfer's progress while importing
 * ("Übertrage Sitzung i/n"), a loading line, an error message, and one card (EntryRowContent) per
 * recording kept on the watch, or a line saying there is none.
 */
package unnamed;

import com.ixvenix.psyclock.R;

import java.util.List;

/**
 * Composable body called with a composer and change flags. It emits one column holding the dialog
 * text, the transfer status and progress bar, a loading block, an error message line, and then
 * either the entry list or an empty notice. It returns Unit. Every value it reads comes from the
 * constructor fields, and when the composer lets it skip, it emits nothing new.
 */
public final class ImportDialogContent implements Function2 {

    /**
     * Drives the list part: an empty list shows the empty notice, otherwise one card is drawn per
     * element, keyed by that element's key.
     */
    public final List<ImportEntry> entries;
    /**
     * Holds a Boolean; true shows the transfer status text and a progress bar, false shows
     * neither.
     */
    public final MutableState importingState;
    /**
     * Total number of sessions in the transfer; a value of zero or less switches to the generic
     * status text and an indeterminate bar.
     */
    public final ProgressCounter totalSessions;
    /**
     * Index of the session being transferred; it is shown plus one, capped at the total, and
     * divided by the total to get the bar's progress.
     */
    public final ProgressCounter currentSession;
    public final MutableState loadingState;
    /**
     * Nullable message text, shown in the theme error color unless it is null or blank; it is also
     * handed to every entry row.
     */
    public final MutableState messageState;
    /**
     * sessions, callbacks, selectable, selectedState and pickedState are not read here; they are
     * only passed into each EntryRowContent.
     */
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
        // When the composer reports there is nothing to redo, the else branch skips to the group
        // end and the earlier output stays in place.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // Outer column: children are spaced 10 apart and aligned to the start edge.
            final SpacedArrangement arrangement = new SpacedArrangement(10.0F, true, new AxisAlignment(1));
            final HorizontalAlignment start = Alignments.START;
            final ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(arrangement, start, composer, 6);

            final int keyHash = Long.hashCode(composer.compositionKey);
            final ComposeState locals = composer.currentLocalMap();
            final LayoutModifier materializedModifier = ModifierMaterializer.materialize(composer, LayoutUnits.EMPTY);
            final NodeFactory constructor = NodeKeys.CONSTRUCTOR;
            // A new node is created on first insertion and reused on later passes; the setters
            // then apply the measure policy, locals, key hash and materialized modifier to it, and
            // it stays open until the final endGroup(true).
            composer.startReusableNode();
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
            TextKt.Text(StringResources.stringResource(R.string.watch_import_assignment_dialog_body, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
            if (((Boolean) this.importingState.getValue()).booleanValue()) {
                composer.startReplaceableGroup(-782151062);
                final int total = this.totalSessions.getIntValue();
                // Progress is current divided by total, guarded against division by zero: current
                // 2 of total 5 gives 0.4, and total 0 gives 0.
                final float progress = total > 0 ? (float) this.currentSession.getIntValue() / this.totalSessions.getIntValue() : 0.0f;
                // The status shows the next session number capped at the total: current 2 of total
                // 5 reads 3/5, while current 5 of total 5 stays 5/5 instead of 6/5. With no known
                // total, the generic running text is shown.
                final String status = this.totalSessions.getIntValue() > 0
                        ? "Übertrage Sitzung " + Math.min(this.currentSession.getIntValue() + 1, this.totalSessions.getIntValue()) + "/" + this.totalSessions.getIntValue() + "…"
                        : "Übertragung läuft…";
                TextKt.Text(status, null, ((Palette) composer.consume(ColorLocals.LOCAL)).primary, 0L, TextWeight.MEDIUM, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(TypographyLocals.LOCAL)).small, composer, 196608, 0, 65498);
                // Determinate progress once the number of sessions is known.
                if (this.totalSessions.getIntValue() > 0) {
                    composer.startReplaceableGroup(-781499721);
                    final boolean progressChanged = composer.changed(progress);
                    Object progressProvider = composer.rememberedValue();
                    final EmptyMarker emptyMarker = ComposerHelpers.a;
                    // The progress lambda is cached in the composer and rebuilt only on first
                    // composition or when progress changed, so the bar reads the value captured in
                    // the latest pass.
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
                    composer.startReplaceableGroup(-781363600);
                    Spinner.indeterminate(Sizing.fillMaxWidth(LayoutUnits.EMPTY, 1.0F), 0L, 0L, 0, 0.0F, composer, 6);
                    composer.endGroup(false);
                }
                composer.endGroup(false);
            } else {
                // The hidden branch opens and closes an empty group, so each side of the condition
                // produces exactly one group.
                composer.startReplaceableGroup(-791560709);
                composer.endGroup(false);
            }
            // Loading block: a small label in the primary color followed by an indeterminate
            // full-width bar.
            if (StateChecks.isSet(this.loadingState)) {
                composer.startReplaceableGroup(-781199455);
                final TextAppearance small = ((TextStyles) composer.consume(TypographyLocals.LOCAL)).small;
                TextKt.Text("", null, ((Palette) composer.consume(ColorLocals.LOCAL)).primary, 0L, null, 0L, null, 0L, 0, false, 0, 0, small, composer, 6, 0, 65530);
                Spinner.indeterminate(Sizing.fillMaxWidth(LayoutUnits.EMPTY, 1.0F), 0L, 0L, 0, 0.0F, composer, 6);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-791560709);
                composer.endGroup(false);
            }
            final String message = (String) this.messageState.getValue();
            // Both branches open a group, and the single endGroup after the if/else closes it.
            if (message != null && !StringUtils.isBlank(message)) {
                composer.startReplaceableGroup(-780808483);
                String messageText = (String) this.messageState.getValue();
                // The state is read a second time here, and a null value falls back to empty text.
                if (messageText == null) {
                    messageText = "";
                }
                TextKt.Text(messageText, null, ((Palette) composer.consume(ColorLocals.LOCAL)).error, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(TypographyLocals.LOCAL)).small, composer, 0, 0, 65530);
            } else {
                composer.startReplaceableGroup(-791560709);
            }
            composer.endGroup(false);
            if (this.entries.isEmpty()) {
                composer.startReplaceableGroup(-780520958);
                TextKt.Text(StringResources.stringResource(R.string.watch_import_empty, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-780287125);
                // The list area fills the width, grows up to 360 in height, and beyond that
                // scrolls vertically using a remembered scroll position.
                final LayoutModifier listModifier = EmptyContent.verticalScroll(Sizing.heightIn(Sizing.fillMaxWidth(LayoutUnits.EMPTY, 1.0F), 0.0F, 360.0F, 1), EmptyContent.rememberScroll(composer), true);
                final SpacedArrangement listArrangement = new SpacedArrangement(10.0F, true, new AxisAlignment(1));
                final ColumnPolicy listPolicy = ColumnLayout.measurePolicy(listArrangement, start, composer, 6);

                final int listKeyHash = Long.hashCode(composer.compositionKey);
                final ComposeState listLocals = composer.currentLocalMap();
                final LayoutModifier materializedList = ModifierMaterializer.materialize(composer, listModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposerSetters.set(composer, setMeasurePolicy, listPolicy);
                ComposerSetters.set(composer, setLocals, listLocals);
                // This is the same node setup as the outer column, except that the key hash and
                // the update are applied in one call.
                NodeUpdates.updateKeyHash(listKeyHash, composer, setKeyHash, composer, update);
                ComposerSetters.set(composer, setModifier, materializedList);
                composer.startReplaceableGroup(433198928);
                for (final ImportEntry importEntry : this.entries) {
                    // Each card sits in a group keyed by its entry's key, so the composer can
                    // match cards to entries across passes when the list changes.
                    composer.startGroup(importEntry.key);
                    // The card background is the theme outline color at 35 percent alpha.
                    final CardPalette cardPalette = CardStyles.cardColors(Colors.withAlpha(((Palette) composer.consume(ColorLocals.LOCAL)).outline, 0.35f), composer, 0);
                    // Each row gets its own entry plus the shared sessions, callbacks, selectable
                    // flag and message, selected and picked states.
                    EmptyContent.card(Sizing.fillMaxWidth(LayoutUnits.EMPTY, 1.0F), null, cardPalette, null, ComposeUtils.composableLambda(-746847706, new EntryRowContent(this.sessions, this.callbacks, importEntry, this.selectable, this.messageState, this.selectedState, this.pickedState), composer), composer, 196614, 26);
                    composer.endGroup(false);
                }
                // The closes mirror the opens: first the loop's group, then the list node, then
                // the branch group.
                composer.endGroup(false);
                composer.endGroup(true);
                composer.endGroup(false);
            }
            // Closes the outer column node that was opened before the body text.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
