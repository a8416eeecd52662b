/*
 * Composes the scrollable session details column inside the padding of the passed-in scope. In
 * order it shows a date line and the report title, an optional notes card, and a session data
 * block with date, duration and type. Then come a divider, an optional messages card, an editor
 * card while editing or a summary panel otherwise, an optional history card, and an action card.
 * Every value is read from the MutableState fields, and many of those states are passed on to the
 * child content objects. A remembered gesture handler, built from the two gesture states and the
 * action callback, is attached ahead of the scroll modifier.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.ixvenix.psyclock.R;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class SessionDetailsContent implements ComposableFunction {

    /**
     * Used in two places: by the gesture handler and by the action card at the bottom.
     */
    public final Action0 onAction;

    /**
     * Both gesture states go only into the gesture handler.
     */
    public final MutableState gestureState;
    public final MutableState gestureOffsetState;
    public final Context context;
    public final MutableState sessionState;
    public final MutableState typeState;

    public final MutableState titleState;

    public final MutableState notesState;

    public final MutableState subtitleState;

    public final MutableState commentState;

    public final MutableState messagesState;

    public final MutableState editingState;

    public final MutableState editorState;

    public final MutableState editRequestState;

    public final MutableState selectedEntryState;

    /**
     * Label passed to the action card.
     */
    public final String actionLabel;

    public final MutableState primaryActionState;

    public final MutableState secondaryActionState;

    public final MutableState dialogState;

    public SessionDetailsContent(final Action0 onAction, final MutableState gestureState, final MutableState gestureOffsetState, final Context context, final MutableState sessionState, final MutableState typeState, final MutableState titleState, final MutableState notesState, final MutableState subtitleState, final MutableState commentState,
                                 final MutableState messagesState, final MutableState editingState, final MutableState editorState, final MutableState editRequestState, final MutableState selectedEntryState, final String actionLabel, final MutableState primaryActionState, final MutableState secondaryActionState, final MutableState dialogState) {
        this.onAction = onAction;
        this.gestureState = gestureState;
        this.gestureOffsetState = gestureOffsetState;
        this.context = context;
        this.sessionState = sessionState;
        this.typeState = typeState;
        this.titleState = titleState;
        this.notesState = notesState;
        this.subtitleState = subtitleState;
        this.commentState = commentState;
        this.messagesState = messagesState;
        this.editingState = editingState;
        this.editorState = editorState;
        this.editRequestState = editRequestState;
        this.selectedEntryState = selectedEntryState;
        this.actionLabel = actionLabel;
        this.primaryActionState = primaryActionState;
        this.secondaryActionState = secondaryActionState;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke(final Object scope, final Object composerArg, final Object changedArg) {
        final RangeProvider rangeProvider = (RangeProvider) scope;
        final Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Dereferencing the scope throws NullPointerException when it is null, before any output
        // is emitted.
        rangeProvider.getClass();
        // When the caller's flags carry no verdict about the scope, the composer's own comparison
        // fills that in before the skip decision.
        if ((changed & 6) == 0) {
            changed |= composer.changed(rangeProvider) ? 4 : 2;
        }
        // When nothing needs redoing, the group is skipped and the earlier output stays in place.
        if (!composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        final ScrollPosition scrollPosition = EmptyContent.rememberScroll(composer);
        // The scope's padding comes first, then symmetric padding of 16 and 12, then full width.
        final LayoutModifier paddedModifier = Padding.paddingSymmetric(Padding.padding(LayoutUnits.EMPTY, rangeProvider), 16.0F, 12.0F).then(Sizing.FILL_MAX_WIDTH);

        // The gesture handler is recreated only when the action callback changes.
        final boolean actionChanged = composer.changed(this.onAction);
        Object gestureHandler = composer.rememberedValue();
        final EmptyMarker emptyMarker = ComposeUtils.EMPTY;
        if (actionChanged || gestureHandler == emptyMarker) {
            gestureHandler = new GestureHandler(this.gestureState, this.gestureOffsetState, this.onAction);
            composer.updateRememberedValue(gestureHandler);
        }
        // The modifier chain runs in this order: padding, then gesture input, then vertical scroll
        // with the remembered position.
        final LayoutModifier gestureModifier = PointerInputs.pointerInput(paddedModifier, Unit.INSTANCE, (PointerInputEventHandler) gestureHandler);
        final LayoutModifier scrollModifier = EmptyContent.verticalScroll(gestureModifier, scrollPosition, true);
        // The outer column spaces its children 12 apart.
        final SpacedArrangement arrangement = new SpacedArrangement(12.0F, true, new AxisAlignment(1));
        final HorizontalAlignment start = Alignments.START;
        final ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(arrangement, start, composer, 6);

        final int keyHash = Long.hashCode(composer.compositionId);
        final CompositionLocals locals = composer.currentLocals();
        final LayoutModifier materializedModifier = ModifierMaterializer.materialize(composer, scrollModifier);
        final NodeFactory constructor = NodeKeys.CONSTRUCTOR;
        // Opens the outer column node; the endGroup(true) at the end of the method closes it.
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
        // Null when no session is loaded; the time, duration and history below then fall back to
        // defaults.
        final TranscriptEntry snapshot = (TranscriptEntry) this.sessionState.getValue();
        final RequestConfig.Companion typeLookup = RequestConfig.Companion;
        final String typeName = (String) this.typeState.getValue();
        typeLookup.getClass();
        // The type is resolved from the type text. Its label resource feeds the type line, and the
        // summary panel receives the resolved type itself.
        final RequestConfig sessionType = RequestConfig.fromKey(typeName);
        // The session's creation time, or the current time when there is no session.
        final long time = snapshot != null ? snapshot.createdAtMs : System.currentTimeMillis();
        final String dateText = new SimpleDateFormat("", Locale.getDefault()).format(new Date(time));
        final LocalKey typographyKey = TypographyLocals.LOCAL;
        Texts.text(dateText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(typographyKey)).small, composer, 0, 0, 65534);
        final String typeText = (String) this.typeState.getValue();
        final String title = (String) this.titleState.getValue();
        final String notes = (String) this.notesState.getValue();
        final String subtitle = (String) this.subtitleState.getValue();
        // The title is built by reportTitle from the type text and the four text states, and is
        // drawn bold in the heading style.
        Texts.text(NoteUtils.reportTitle(this.context, typeText, title, notes, subtitle, (String) this.commentState.getValue()), null, 0L, 0L, TextWeight.BOLD, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(typographyKey)).heading, composer, 196608, 0, 65502);
        Spacers.spacer(composer, Padding.paddingAll(LayoutUnits.EMPTY, 2.0F));
        // The notes card appears only for non-blank notes. Both branches open a group, and the
        // single endGroup after them closes it.
        if (!Strings.isBlank((String) this.notesState.getValue())) {
            composer.startReplaceGroup(1727839076);
            EmptyContent.card(Sizing.fillMaxWidth(LayoutUnits.EMPTY, 1.0F), null, null, null, LambdaFactory.composableLambda(-791261788, new ImportPromptContent(this.notesState, 1), composer), composer, 196614, 30);
        } else {
            composer.startReplaceGroup(1708275441);
        }
        composer.endGroup(false);
        Texts.text(StringResources.string(R.string.session_data_header, composer), null, 0L, 0L, TextWeight.BOLD, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038);

        // Session data block: a nested column spaced 4 apart, closed by the endGroup(true) after
        // the type line.
        final SpacedArrangement detailsArrangement = new SpacedArrangement(4.0F, true, new AxisAlignment(1));
        final ColumnPolicy detailsPolicy = ColumnLayout.measurePolicy(detailsArrangement, start, composer, 6);

        final int detailsKeyHash = Long.hashCode(composer.compositionId);
        final CompositionLocals detailsLocals = composer.currentLocals();
        final LayoutModifier detailsModifier = ModifierMaterializer.materialize(composer, LayoutUnits.EMPTY);
        composer.startNode();
        if (composer.inserting) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        ComposerSetters.set(composer, setMeasurePolicy, detailsPolicy);
        ComposerSetters.set(composer, setLocals, detailsLocals);
        NodeUpdates.updateKeyHash(detailsKeyHash, composer, setKeyHash, composer, update);
        ComposerSetters.set(composer, setModifier, detailsModifier);
        // Formatted the same way as the top date line, from the same time.
        final String dateLine = new SimpleDateFormat("", Locale.getDefault()).format(new Date(time));
        Texts.text(StringResources.formatted(R.string.session_data_date, new Object[]{dateLine}, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);

        // The duration comes from the session, or is 50 when none is loaded.
        final int duration = snapshot != null ? snapshot.durationMin : 50;
        Texts.text(StringResources.formatted(R.string.session_data_duration, new Object[]{Integer.valueOf(duration)}, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);

        Texts.text(StringResources.formatted(R.string.session_data_type, new Object[]{StringResources.string(sessionType.getLabelRes(), composer)}, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        composer.endGroup(true);
        Dividers.divider(null, 0.0F, 0L, composer, 0, 7);

        // The messages card appears only when the list held in messagesState is non-empty.
        if (!((List) this.messagesState.getValue()).isEmpty()) {
            composer.startReplaceGroup(1728904019);
            EmptyContent.card(Sizing.fillMaxWidth(LayoutUnits.EMPTY, 1.0F), null, null, null, LambdaFactory.composableLambda(570838157, new ImportPromptContent(this.messagesState, 2), composer), composer, 196614, 30);
            composer.endGroup(false);
        } else {
            composer.startReplaceGroup(1708275441);
            composer.endGroup(false);
        }

        // While editing, an editor card receives the editor state and the four text states.
        // Otherwise a summary panel shows those texts alongside the resolved type.
        if (((Boolean) this.editingState.getValue()).booleanValue()) {
            composer.startReplaceGroup(1729832810);

            EmptyContent.card(Sizing.fillMaxWidth(LayoutUnits.EMPTY, 1.0F), null, null, null, LambdaFactory.composableLambda(1742046828, new CardContent(1, this.editorState, this.notesState, this.titleState, this.subtitleState, this.commentState), composer), composer, 196614, 30);
            composer.endGroup(false);
        } else {
            composer.startReplaceGroup(1732130778);

            final String title2 = (String) this.titleState.getValue();
            final String notes2 = (String) this.notesState.getValue();
            final String subtitle2 = (String) this.subtitleState.getValue();
            final String comment2 = (String) this.commentState.getValue();
            Object editCallback = composer.rememberedValue();
            // The edit callback is built on first composition only and reused afterwards; it is
            // tied to editRequestState.
            if (editCallback == emptyMarker) {
                editCallback = new StateSetter(this.editRequestState, 9);
                composer.updateRememberedValue(editCallback);
            }
            final Consumer2 consumer2 = (Consumer2) editCallback;
            NoteUtils.NoteSummaryPanel(sessionType, title2, notes2, subtitle2, comment2, consumer2, (UiComposer) composer, 196608);
            composer.endGroup(false);
        }
        // The session state is read again here. Without a session the history is an empty list, so
        // the card is left out.
        final TranscriptEntry currentSnapshot = (TranscriptEntry) this.sessionState.getValue();
        final Collection entries = currentSnapshot != null ? currentSnapshot.history : EmptyCollections.LIST;
        if (!entries.isEmpty()) {
            composer.startReplaceGroup(1732549898);

            // The history card lists the entries and shares selectedEntryState with its content.
            EmptyContent.card(Sizing.fillMaxWidth(LayoutUnits.EMPTY, 1.0F), null, null, null, LambdaFactory.composableLambda(-1381711797, new CollectionContent(7, entries, this.selectedEntryState), composer), composer, 196614, 30);
        } else {
            composer.startReplaceGroup(1708275441);
        }
        // Closes whichever group the history branch opened.
        composer.endGroup(false);

        // The action card is always shown, with the label, the action callback, the primary and
        // secondary action states and the dialog state.
        EmptyContent.card(Sizing.fillMaxWidth(LayoutUnits.EMPTY, 1.0F), null, null, null, LambdaFactory.composableLambda(-1117829345, new CardContent(this.actionLabel, this.onAction, this.primaryActionState, this.secondaryActionState, this.dialogState), composer), composer, 196614, 30);
        Spacers.spacer(composer, Padding.paddingAll(LayoutUnits.EMPTY, 2.0F));

        // Closes the outer column node; the method then returns Unit.
        composer.endGroup(true);
        return Unit.INSTANCE;
    }
}
