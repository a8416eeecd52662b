/*
 * Renders a scrollable session screen as a column inside the given content padding. The column
 * holds, in order, an optional alert dialog, a client card, a client dropdown with a
 * missing-client notice, and a fixed-height box with session buttons, a toolbar row and a bottom
 * button, followed by an optional error line and details card. All data arrives through the
 * constructor as state holders and callbacks, and invoke reads them on each composition pass.
 * Click handlers are cached in the composer's remembered slots and rebuilt only when their listed
 * inputs change. Every optional section opens a replace group and closes it with end(false), while
 * the column, box and row nodes close with end(true).
 */
package unnamed;

import android.content.Context;

import com.ixvenix.psyclock.R;

import java.util.List;

/**
 * Composable body taking the content padding, the composer and a changed bitmask. The fields are
 * fixed at construction, so changes reach the UI only through the state
 * values read inside invoke.
 */
public final class SessionScreen implements ComposableFunction {
    public final ju2 isVisible;
    public final DocumentList clients;
    public final AppDependencies viewModel;
    public final Integer errorRes;
    public final boolean hasError;
    public final long textColor;
    public final ju2 isConnected;
    public final ju2 title;
    public final ju2 subtitle;
    public final ju2 message;
    public final ju2 onRetry;
    public final ProgressCounter onSelect;
    public final ProgressCounter onDismiss;
    public final ju2 onClose;
    public final StateProvider colors;
    public final Client typography;
    public final Context context;
    public final ju2 selectedItem;
    public final ju2 isBusy;
    public final ju2 isLoading;
    public final ju2 isSaving;
    public final ju2 onAction;
    public final ImportJob onNavigate;
    public final ju2 errorText;
    public final ImportJob onError;
    public final RequestGate scrollState;
    public final ju2 pageTitle;
    public final ju2 sessionId;
    public final boolean isCompact;
    public final ju2 clientList;
    public final ju2 isEditable;
    public final ju2 clientName;
    public final ju2 clientStatus;
    public final ju2 clientIcon;
    public final ju2 clientDetail;
    public final ju2 clientTag;
    public final float padding;
    public final String label;
    public final ju2 connectionState;
    public final boolean isDark;
    public final ju2 onToggle;
    public final int maxLines;
    public final ju2 isExpanded;
    public final ju2 progress;
    public final ju2 secondaryProgress;
    public final ju2 isRefreshing;
    public final ImportJob onRefresh;
    public final boolean isEnabled;
    public final ju2 onSwipe;
    public final ju2 onLongPress;
    public final ju2 onDoubleTap;
    public final ju2 onFocus;
    public final long timeoutMillis;
    public final ButtonAppearance shape;
    public final ju2 onScroll;
    public final ImportJob onTap;
    public final ju2 isSelected;
    public final ju2 onSubmit;
    public final ju2 onCancel;
    public final ju2 hint;
    public final ju2 caption;
    public final CaptureTimes icon;
    public final ProgressCounter onChange;
    public final long delayMillis;
    public final ju2 showSpinner;
    public final ju2 retryLabel;
    public final int iconRes;

    /**
     * Stores every argument unchanged, with no null checks. errorRes is the only one tested for
     * null later, where null hides the error line.
     */
    public SessionScreen(final ju2 isVisible, final DocumentList clients, final AppDependencies viewModel, final Integer errorRes, final boolean hasError, final long textColor, final ju2 isConnected, final ju2 title, final ju2 subtitle, final ju2 message, final ju2 onRetry, final ProgressCounter onSelect, final ProgressCounter onDismiss, final ju2 onClose, final StateProvider colors, final Client typography, final Context context, final ju2 selectedItem, final ju2 isBusy, final ju2 isLoading, final ju2 isSaving, final ju2 onAction, final ImportJob onNavigate, final ju2 errorText, final ImportJob onError, final RequestGate scrollState, final ju2 pageTitle, final ju2 sessionId, final boolean isCompact, final ju2 clientList, final ju2 isEditable, final ju2 clientName, final ju2 clientStatus, final ju2 clientIcon, final ju2 clientDetail, final ju2 clientTag, final float padding, final String label, final ju2 connectionState, final boolean isDark, final ju2 onToggle, final int maxLines, final ju2 isExpanded, final ju2 progress, final ju2 secondaryProgress, final ju2 isRefreshing, final ImportJob onRefresh, final boolean isEnabled, final ju2 onSwipe, final ju2 onLongPress, final ju2 onDoubleTap, final ju2 onFocus, final long timeoutMillis, final ButtonAppearance shape, final ju2 onScroll, final ImportJob onTap, final ju2 isSelected, final ju2 onSubmit, final ju2 onCancel, final ju2 hint, final ju2 caption, final CaptureTimes icon, final ProgressCounter onChange, final long delayMillis, final ju2 showSpinner, final ju2 retryLabel, final int iconRes) {
        this.isVisible = isVisible;
        this.clients = clients;
        this.viewModel = viewModel;
        this.errorRes = errorRes;
        this.hasError = hasError;
        this.textColor = textColor;
        this.isConnected = isConnected;
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onClose = onClose;
        this.colors = colors;
        this.typography = typography;
        this.context = context;
        this.selectedItem = selectedItem;
        this.isBusy = isBusy;
        this.isLoading = isLoading;
        this.isSaving = isSaving;
        this.onAction = onAction;
        this.onNavigate = onNavigate;
        this.errorText = errorText;
        this.onError = onError;
        this.scrollState = scrollState;
        this.pageTitle = pageTitle;
        this.sessionId = sessionId;
        this.isCompact = isCompact;
        this.clientList = clientList;
        this.isEditable = isEditable;
        this.clientName = clientName;
        this.clientStatus = clientStatus;
        this.clientIcon = clientIcon;
        this.clientDetail = clientDetail;
        this.clientTag = clientTag;
        this.padding = padding;
        this.label = label;
        this.connectionState = connectionState;
        this.isDark = isDark;
        this.onToggle = onToggle;
        this.maxLines = maxLines;
        this.isExpanded = isExpanded;
        this.progress = progress;
        this.secondaryProgress = secondaryProgress;
        this.isRefreshing = isRefreshing;
        this.onRefresh = onRefresh;
        this.isEnabled = isEnabled;
        this.onSwipe = onSwipe;
        this.onLongPress = onLongPress;
        this.onDoubleTap = onDoubleTap;
        this.onFocus = onFocus;
        this.timeoutMillis = timeoutMillis;
        this.shape = shape;
        this.onScroll = onScroll;
        this.onTap = onTap;
        this.isSelected = isSelected;
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
        this.hint = hint;
        this.caption = caption;
        this.icon = icon;
        this.onChange = onChange;
        this.delayMillis = delayMillis;
        this.showSpinner = showSpinner;
        this.retryLabel = retryLabel;
        this.iconRes = iconRes;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        // Arguments arrive untyped: o is the content padding, o2 the composer and o3 the boxed
        // change bits. A wrong type fails with ClassCastException.
        final RangeProvider contentPadding = (RangeProvider) o;
        final Composer composer = (Composer) o2;
        int changed = (Integer) o3;
        // When bits 2 and 4 carry nothing about the padding, the composer is asked, and bit 4
        // (changed) or bit 2 (unchanged) is set. Example: o3 = 0x10 with unchanged padding gives
        // 0x12, which makes the second shouldExecute argument false; 0x14 gives 0x10 after
        // masking, so it is true.
        if ((changed & 0x6) == 0x0) {
            changed |= composer.changed(contentPadding) ? 4 : 2;
        }
        // The whole body runs only when shouldExecute allows it. Otherwise the else branch skips
        // to the group end and the UI emitted earlier stays in place.
        if (composer.shouldExecute(changed & 0x1, (changed & 0x13) != 0x12)) {
            final FillModifier fillMaxSize = SizeModifiers.fillMaxSize;
            final LocalKey colorSchemeLocal = ColorSchemeLocals.localColorScheme;
            // Modifier chain, innermost first: fill the size, paint the theme background as a
            // rectangle, apply the caller's content padding, add padding of 16 and 8, then make
            // the result vertically scrollable with a remembered scroll state. The paddings
            // therefore sit inside the scrolling area.
            final FlowStage columnModifier = LayoutComposables.verticalScroll(
                    PaddingModifiers.padding(
                            PaddingModifiers.padding(
                                    BackgroundModifiers.background(fillMaxSize, ((ThemeColors) composer.consume(colorSchemeLocal)).background, BackgroundModifiers.rectangleShape),
                                    contentPadding),
                            16.0F, 8.0F),
                    LayoutComposables.rememberScrollState(composer), true);
            // Children are spaced 16 apart and centred horizontally.
            final ColumnPolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(new SpacedArrangement(16.0F, true, new ArrangementAlignment(1)), Alignments.centerHorizontally, composer, 54);
            // Key hash, current locals and materialized modifier are all read before the node is
            // started, then written onto it by the setters below.
            final int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
            final LocalValueMap columnLocals = composer.currentCompositionLocalMap();
            final FlowStage columnMaterialized = ModifierMaterializer.materializeModifier(composer, columnModifier);
            final NodeConstructor nodeConstructor = UiNodeCompanion.constructor;
            // A node is created on the first composition and reused afterwards. This column node
            // stays open until the final end(true), so every section below is its child.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            final NodeSetter setMeasurePolicy = UiNodeCompanion.setMeasurePolicy;
            NodeUpdater.set(composer, setMeasurePolicy, columnPolicy);
            final NodeSetter setLocalValues = UiNodeCompanion.setLocalValues;
            NodeUpdater.set(composer, setLocalValues, columnLocals);
            final Integer columnKeyHashValue = columnKeyHash;
            final NodeSetter setKeyHash = UiNodeCompanion.setCompositeKeyHash;
            NodeUpdater.setKeyHash(composer, columnKeyHashValue, setKeyHash);
            final NodeCheck deactivationCheck = UiNodeCompanion.deactivationCheck;
            // The deactivation check runs between the key hash and modifier updates; the box and
            // row below keep this same order through updateKeyHash.
            NodeUpdater.runCheck(composer, deactivationCheck);
            final NodeSetter setModifier = UiNodeCompanion.setModifier;
            NodeUpdater.set(composer, setModifier, columnMaterialized);

            // Dialog is only shown while connected or when a title is available
            final ju2 visible = this.isVisible;
            // Read once per pass to choose the branch; the dismiss action built below holds the
            // same state object and reads it again when it runs.
            final boolean showDialog = (Boolean) visible.getValue();
            final EmptyMarker empty = ComposerConstants.empty;
            // The labelled block lets the blank-title case leave early after opening the empty
            // group. Every path therefore has exactly one replace group open when end(false) runs.
            dialog: {
                if (showDialog) {
                    final ju2 connected = this.isConnected;
                    final boolean connectedValue = (Boolean) connected.getValue();
                    final ju2 titleState = this.title;
                    // Example: not connected with a null or blank title hides the dialog, and not
                    // connected with a non-blank title shows it. While connected, the title is not
                    // checked at all.
                    if (!connectedValue) {
                        final String titleValue = (String) titleState.getValue();
                        if (titleValue == null || StringChecks.isBlank(titleValue)) {
                            // The same key 1783310832 opens every empty branch in this method,
                            // each paired with the end(false) that follows.
                            composer.startReplaceGroup(1783310832);
                            break dialog;
                        }
                    }
                    composer.startReplaceGroup(1840228630);
                    final boolean visibleChanged = composer.changed(visible);
                    Object dismissAction = composer.rememberedValue();
                    // The dismiss action is rebuilt only when the visible state object changes or
                    // the slot still holds the empty marker; otherwise the cached instance is
                    // reused.
                    if (visibleChanged || dismissAction == empty) {
                        dismissAction = new StateLambda(visible, 14);
                        composer.updateRememberedValue(dismissAction);
                    }
                    // Confirm button, title and text are remembered composable lambdas under fixed
                    // keys. The title and text both read the message state, and the text also
                    // receives the retry, select, dismiss and close handlers.
                    Dialogs.alertDialog((Action) dismissAction,
                            ComposableLambdas.rememberLambda(-648243713, new DialogConfirmButton(connected, this.subtitle, visible, titleState, 1), composer),
                            null, null,
                            ComposableLambdas.rememberLambda(-416314621, new DialogTitle(connected, this.message, 6), composer),
                            ComposableLambdas.rememberLambda(-358332348, new DialogText(connected, this.onRetry, titleState, this.message, this.onSelect, this.onDismiss, this.onClose), composer),
                            null, 0L, 0L, 0L, 0L, null,
                            composer, 1769520, 16284);
                } else {
                    composer.startReplaceGroup(1783310832);
                }
            }
            // Closes whichever replace group the dialog branch opened.
            composer.end(false);

            final DocumentList clientItems = this.clients;
            // The client card appears only when clients is non-empty. Its content lambda receives
            // the view model, the busy, loading and saving flags, and the navigation and error
            // jobs.
            final boolean noClients = clientItems.isEmpty();
            final ModifierCompanion base = ModifierCompanion.instance;
            if (!noClients) {
                composer.startReplaceGroup(1844490603);
                LayoutComposables.card(SizeModifiers.fillMaxWidth(base, 1.0F), null, null, null,
                        ComposableLambdas.rememberLambda(972491886,
                                new SessionCardContent(clientItems, this.colors, this.typography, this.context, this.selectedItem, this.viewModel, this.isBusy, this.isLoading, this.isSaving, this.onAction, this.onNavigate, this.errorText, this.onError, this.scrollState, this.pageTitle, this.sessionId, this.isCompact), composer),
                        composer, 196614, 30);
            } else {
                composer.startReplaceGroup(1783310832);
            }
            composer.end(false);

            // Client selection
            final ju2 clientListState = this.clientList;
            final List clientValues = (List) clientListState.getValue();
            // sessionId holds the selected client id as a Long and is passed as the dropdown's
            // current selection.
            final Long selectedId = (Long) this.sessionId.getValue();
            // The select action is a bound reference to the view model's selectClient taking a
            // long id. It is recreated only when a different view model instance is passed.
            final boolean viewModelChanged = composer.changedInstance(this.viewModel);
            Object selectAction = composer.rememberedValue();
            if (viewModelChanged || selectAction == empty) {
                selectAction = new BoundMethodReference(1, this.viewModel, AppDependencies.class, "selectClient", "selectClient(J)V", 0, 13);
                composer.updateRememberedValue(selectAction);
            }
            final FunctionHandle selectHandle = (FunctionHandle) selectAction;
            final ju2 editable = this.isEditable;
            final boolean dropdownEnabled;
            // Example: not editable with two clients enables the dropdown, while editable or an
            // empty list disables it.
            if (!(Boolean) editable.getValue() && !((List) clientListState.getValue()).isEmpty()) {
                dropdownEnabled = true;
            } else {
                dropdownEnabled = false;
            }
            // Computed apart from dropdownEnabled, so with an empty list and not editable this is
            // true while the dropdown is disabled.
            final boolean notEditable = !(Boolean) editable.getValue();
            final FlowStage dropdownModifier = SizeModifiers.fillMaxWidth(base, 1.0F);
            final UnaryAction onClientSelected = (UnaryAction) selectHandle;
            Object labelAction = composer.rememberedValue();
            // The label and key lambdas take no inputs, so they are created on the first
            // composition and never rebuilt.
            if (labelAction == empty) {
                labelAction = new SimpleUnaryLambda(6);
                composer.updateRememberedValue(labelAction);
            }
            final UnaryAction clientLabel = (UnaryAction) labelAction;
            Object keyAction = composer.rememberedValue();
            if (keyAction == empty) {
                keyAction = new SimpleBinaryLambda(23, (byte) 0);
                composer.updateRememberedValue(keyAction);
            }
            ClientDropdown.clientDropdown(clientValues, selectedId, onClientSelected, clientLabel, (BinaryAction) keyAction, dropdownModifier, dropdownEnabled, notEditable, null, null,
                    ComposableLambdas.rememberLambda(1558014517, new ClientSelectorContent(this.clientName, this.clientStatus, this.sessionId, clientListState, this.clientIcon, this.typography, this.clientDetail, this.clientTag), composer),
                    composer, 224256, 6, 768);
            // The list is read again from the state rather than from clientValues. When it is
            // empty, a missing-client message in the theme error colour appears under the
            // dropdown.
            if (((List) clientListState.getValue()).isEmpty()) {
                composer.startReplaceGroup(1852349072);
                final String missingText = StringResources.stringResource(R.string.session_client_missing, composer);
                final TextAppearance bodySmall = ((TypographySet) composer.consume(TypographyLocals.localTypography)).bodySmall;
                TextComposables.text(missingText, null, ((ThemeColors) composer.consume(colorSchemeLocal)).error, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 65530);
            } else {
                composer.startReplaceGroup(1783310832);
            }
            composer.end(false);

            // Box holding the session buttons and toolbars
            final FlowStage boxModifier = PaddingModifiers.paddingWithDefaults(SizeModifiers.height(SizeModifiers.fillMaxWidth(base, 1.0F), 416.0F), 0.0F, 20.0F, 0.0F, 0.0F, 13);
            final LayoutPolicy boxPolicy = BoxLayouts.boxMeasurePolicy(Alignments.topCenter, false);
            final int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
            final LocalValueMap boxLocals = composer.currentCompositionLocalMap();
            final FlowStage boxMaterialized = ModifierMaterializer.materializeModifier(composer, boxModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, setMeasurePolicy, boxPolicy);
            NodeUpdater.set(composer, setLocalValues, boxLocals);
            // updateKeyHash performs the key hash write and the deactivation check that the column
            // did in two separate calls.
            NodeUpdates.updateKeyHash(boxKeyHash, composer, setKeyHash, composer, deactivationCheck);
            NodeUpdater.set(composer, setModifier, boxMaterialized);
            final FlowStage buttonsModifier = OffsetModifiers.offsetWithDefaults(base, 34.0F, 1);
            final ju2 status = this.connectionState;
            final boolean idle;
            // idle is true only when the status is neither running nor paused. Example: running
            // false and paused true gives idle false and paused true, while both false gives idle
            // true and paused false.
            if (!((TimerState) status.getValue()).isRunning && !((TimerState) status.getValue()).isPaused) {
                idle = true;
            } else {
                idle = false;
            }
            final boolean paused = ((TimerState) status.getValue()).isPaused;
            final boolean dark = this.isDark;
            final ju2 toggle = this.onToggle;
            final int lines = this.maxLines;
            // Bitwise or is used instead of || so every changed call runs on each pass, keeping
            // the sequence of checks the same every time.
            final boolean primaryChanged = composer.changed(status) | composer.changed(dark) | composer.changed(toggle) | composer.changedInstance(this.context) | composer.changed(lines) | composer.changed(this.selectedItem);
            Object primaryAction = composer.rememberedValue();
            if (primaryChanged || primaryAction == empty) {
                // Captures status, dark, lines, editable, context, onScroll, toggle and
                // selectedItem. Only the keys checked above trigger a rebuild.
                primaryAction = new PrimaryButtonAction(dark, lines, status, editable, this.context, this.onScroll, toggle, this.selectedItem);
                composer.updateRememberedValue(primaryAction);
            }
            final Action onPrimary = (Action) primaryAction;
            // The secondary action is keyed only on status, context and dark.
            final boolean secondaryChanged = composer.changed(status) | composer.changedInstance(this.context) | composer.changed(dark);
            Object secondaryAction = composer.rememberedValue();
            if (secondaryChanged || secondaryAction == empty) {
                secondaryAction = new SecondaryButtonAction(status, this.context, dark);
                composer.updateRememberedValue(secondaryAction);
            }
            final Action onSecondary = (Action) secondaryAction;
            SessionButtons.sessionButtons(buttonsModifier, idle, paused, this.padding, this.label, onPrimary, onSecondary, composer, 6);

            // Toolbar row
            final FlowStage rowModifier = OffsetModifiers.offset(BoxScopeAlignment.align(base, Alignments.topEnd), -18.0F, 40.0F);
            final RowPolicy rowPolicy = RowPolicies.rowMeasurePolicy(new SpacedArrangement(10.0F, true, new ArrangementAlignment(1)), Alignments.centerVertically, composer, 54);
            final int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
            final LocalValueMap rowLocals = composer.currentCompositionLocalMap();
            final FlowStage rowMaterialized = ModifierMaterializer.materializeModifier(composer, rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, setMeasurePolicy, rowPolicy);
            NodeUpdater.set(composer, setLocalValues, rowLocals);
            NodeUpdates.updateKeyHash(rowKeyHash, composer, setKeyHash, composer, deactivationCheck);
            NodeUpdater.set(composer, setModifier, rowMaterialized);
            final ju2 expanded = this.isExpanded;
            final ju2 progressState = this.progress;
            final ju2 secondaryProgressState = this.secondaryProgress;
            final ImportJob tapJob = this.onTap;
            // Both toolbar actions key on the expanded, progress and secondary progress values.
            // The leading action also keys on the tap job.
            final boolean leadingChanged = composer.changed(expanded) | composer.changed(progressState) | composer.changed(secondaryProgressState) | composer.changedInstance(tapJob);
            Object leadingAction = composer.rememberedValue();
            final ju2 selected = this.isSelected;
            if (leadingChanged || leadingAction == empty) {
                leadingAction = new LeadingToolbarAction(tapJob, expanded, progressState, selected, secondaryProgressState, 2);
                composer.updateRememberedValue(leadingAction);
            }
            final ju2 refreshing = this.isRefreshing;
            // Both toolbar buttons are disabled while isRefreshing is true.
            ButtonComposables.button((Action) leadingAction, null, !(Boolean) refreshing.getValue(), 0L, null, ModifierMaterializer.leadingIconContent, composer, 196608, 26);
            // The trailing action additionally keys on context, errorText and onError, which it
            // captures alongside the shared values.
            final boolean trailingChanged = composer.changed(expanded) | composer.changed(progressState) | composer.changed(secondaryProgressState) | composer.changedInstance(this.context) | composer.changed(this.errorText) | composer.changedInstance(this.onError);
            Object trailingAction = composer.rememberedValue();
            if (trailingChanged || trailingAction == empty) {
                trailingAction = new TrailingToolbarAction(this.context, this.onError, this.errorText, expanded, progressState, selected, secondaryProgressState);
                composer.updateRememberedValue(trailingAction);
            }
            ButtonComposables.button((Action) trailingAction, null, !(Boolean) refreshing.getValue(), 0L, null, ModifierMaterializer.trailingIconContent, composer, 196608, 26);
            // Closes the toolbar row node.
            composer.end(true);

            // Bottom button
            final ImportJob refreshJob = this.onRefresh;
            final boolean enabled = this.isEnabled;
            final ju2 swipe = this.onSwipe;
            final ju2 longPress = this.onLongPress;
            final ju2 doubleTap = this.onDoubleTap;
            final ju2 focus = this.onFocus;
            // The bottom action captures many values, but only those checked here trigger a
            // rebuild. A captured value added without a matching changed call leaves the old
            // instance in the slot.
            final boolean bottomChanged = composer.changed(expanded) | composer.changed(progressState) | composer.changed(secondaryProgressState) | composer.changed(refreshing)
                    | composer.changedInstance(refreshJob)
                    | composer.changed(enabled) | composer.changedInstance(this.colors)
                    | composer.changed(swipe) | composer.changedInstance(this.context)
                    | composer.changed(longPress) | composer.changed(this.typography) | composer.changedInstance(this.viewModel) | composer.changed(this.isBusy) | composer.changed(this.isLoading) | composer.changed(this.isSaving)
                    | composer.changed(doubleTap)
                    | composer.changed(focus) | composer.changed(this.selectedItem);
            Object bottomAction = composer.rememberedValue();
            if (bottomChanged || bottomAction == empty) {
                bottomAction = new BottomButtonAction(refreshJob, enabled, refreshing, this.onSubmit, this.onCancel, this.colors, editable, this.context, this.typography, this.scrollState, this.hint, swipe, longPress, this.caption, this.icon,
                        this.onChange, this.viewModel, this.isBusy, this.isLoading, this.isSaving, this.pageTitle, doubleTap, focus, this.selectedItem, expanded, progressState, selected, secondaryProgressState);
                composer.updateRememberedValue(bottomAction);
            }
            final Action onBottom = (Action) bottomAction;
            final FlowStage bottomModifier = OffsetModifiers.offsetWithDefaults(BoxScopeAlignment.align(base, Alignments.bottomCenter), 0.0F, 2);
            // Disabled while isRefreshing is true, like the toolbar buttons. The content lambda is
            // built from delayMillis and isEnabled, and timeoutMillis and shape go to the button
            // itself.
            final boolean bottomEnabled = !(Boolean) refreshing.getValue();
            final ComposableLambda bottomContent = ComposableLambdas.rememberLambda(-1725287519, new BottomButtonContent(this.delayMillis, enabled), composer);
            ButtonComposables.button(onBottom, bottomModifier, bottomEnabled, this.timeoutMillis, this.shape, bottomContent, composer, 196608, 0);
            // Closes the box node.
            composer.end(true);

            final Integer errorResId = this.errorRes;
            final boolean error = this.hasError;
            // The error line appears only when errorRes is non-null, and hasError picks the alert
            // colour over textColor. Example: errorRes set with hasError false draws the text in
            // textColor.
            if (errorResId != null) {
                composer.startReplaceGroup(1859494603);
                final String errorMessage = StringResources.stringResource(errorResId, composer);
                final TextAppearance bodyLarge = ((TypographySet) composer.consume(TypographyLocals.localTypography)).bodyLarge;
                TextComposables.text(errorMessage, null, error ? ButtonComposables.alertColor : this.textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyLarge, composer, 0, 0, 65530);
            } else {
                composer.startReplaceGroup(1783310832);
            }
            composer.end(false);
            final ju2 spinner = this.showSpinner;
            // When showSpinner is true, a 10-high spacer and then the details card are added. Each
            // has its own replace group.
            if ((Boolean) spinner.getValue()) {
                composer.startReplaceGroup(1859793319);
                SpacerComposables.spacer(composer, SizeModifiers.height(base, 10.0F));
            } else {
                composer.startReplaceGroup(1783310832);
            }
            composer.end(false);
            if ((Boolean) spinner.getValue()) {
                composer.startReplaceGroup(1859980187);
                LayoutComposables.card(SizeModifiers.fillMaxWidth(base, 1.0F), null, null, null,
                        ComposableLambdas.rememberLambda(1715309034, new DetailsCardContent(error, doubleTap, focus, this.context, this.colors, this.retryLabel, this.iconRes, this.scrollState), composer),
                        composer, 196614, 30);
            } else {
                composer.startReplaceGroup(1783310832);
            }
            composer.end(false);
            // Closes the column node opened at the start of the body.
            composer.end(true);
        } else {
            // On a skipped pass no nodes are touched and the existing UI is kept.
            composer.skipToGroupEnd();
        }
        // Returns the unit instance whether or not the body ran.
        return UnitValue.INSTANCE;
    }
}
