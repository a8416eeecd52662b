/*
 * The Compose-library kinds of ComposeRenderer, moved here unchanged and kept out of the build: kind 0
 * (a lazy layout with prefetch), kind 1 (a labelled box item, with the constructor that builds it, used by
 * ContentHolder2 alone), kind 5 (an exposed-dropdown content) and kind 6 (a text field's cursor modifier).
 * Nothing of the app calls them and they need Compose internals the stand-in does not have. The lines are,
 * in order, the kind-1 constructor and the switch cases 0, 1, 5 and 6 of render.
 */

    /**
     * Fixes kind to 1, the labelled-content branch, and types its four values: label provider,
     * holder, content function and action.
     */
    public ComposeRenderer(on1 first, ContentHolder2 second, ComposableFunction third, Action0 fourth) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }


            case 0: {
                // Kind 0 builds a paged layout driven by an optional SpeechSource. When the source
                // is null, no prefetch effect and no extra modifier are added, but the page state,
                // reference and measure policy are still built.
                SpeechSource source = (SpeechSource) commandType;
                Modifier2 baseModifier = (Modifier2) recorder;
                SettingsState settingsState = (SettingsState) thirdValue;
                ju2 pageHolder = (ju2) lightingEnabled;
                xw3 ownerScope = (xw3) function;
                fo0 composer = (fo0) state;
                ((Integer) property).getClass();
                // The PageState is built from the owner scope and a LazyValue over pageHolder.
                // Nothing is compared as a key for it, so it is rebuilt only while its slot still
                // holds the empty marker.
                Object rememberedPage = composer.M();
                if (rememberedPage == emptyMarker) {
                    rememberedPage = new PageState(ownerScope, new LazyValue(pageHolder, 5));
                    composer.g0(rememberedPage);
                }
                PageState pageState = (PageState) rememberedPage;
                // The StateRef wraps a DocumentRef around the same PageState, so both cached
                // objects refer to one page state.
                Object rememberedRef = composer.M();
                if (rememberedRef == emptyMarker) {
                    rememberedRef = new StateRef(new DocumentRef(pageState));
                    composer.g0(rememberedRef);
                }
                StateRef stateRef = (StateRef) rememberedRef;
                if (source != null) {
                    composer.X(1743490539);
                    composer.X(887527095);
                    // A non-null PrefetchProvider.a takes priority; otherwise the scheduler is
                    // looked up per View.
                    bh3 scheduler = PrefetchProvider.a;
                    if (scheduler != null) {
                        composer.X(1345554384);
                        composer.p(false);
                    } else {
                        composer.X(1345603457);
                        View view = (View) composer.j(jc.f);
                        // The scheduler slot is refreshed whenever the host View changes, so a
                        // scheduler cached for one View is not carried over to another.
                        boolean viewChanged = composer.f(view);
                        Object cachedScheduler = composer.M();
                        if (viewChanged || cachedScheduler == emptyMarker) {
                            // Reuse the scheduler stored on the view, or create one and store it there.
                            Object tag = view.getTag(R.id.compose_prefetch_scheduler);
                            // Any tag that is not a bh3 is treated as absent and overwritten with
                            // a new ViewPrefetcher. Later lookups on the same View then find and
                            // reuse that instance.
                            bh3 existingScheduler = tag instanceof bh3 ? (bh3) tag : null;
                            if (existingScheduler == null) {
                                cachedScheduler = new ViewPrefetcher(view);
                                view.setTag(R.id.compose_prefetch_scheduler, cachedScheduler);
                            } else {
                                cachedScheduler = existingScheduler;
                            }
                            composer.g0(cachedScheduler);
                        }
                        scheduler = (bh3) cachedScheduler;
                        composer.p(false);
                    }
                    composer.p(false);
                    Object[] keys = {source, pageState, stateRef, scheduler};
                    // The non-short-circuit | makes every one of the four comparisons run on each
                    // pass, even after an earlier one has reported a change.
                    boolean keysChanged = composer.f(source) | composer.h(pageState) | composer.h(stateRef) | composer.h(scheduler);
                    Object effect = composer.M();
                    if (keysChanged || effect == emptyMarker) {
                        // The callback is rebuilt whenever any of the four keys changes, and those
                        // same four keys go to ComposeUtils.h together with it.
                        SpeechCallback speechCallback = new SpeechCallback(source, pageState, stateRef, scheduler, 4);
                        composer.g0(speechCallback);
                        effect = speechCallback;
                    }
                    ComposeUtils.h(keys, (ClickAction) effect, composer);
                } else {
                    composer.X(1737291469);
                }
                composer.p(false);
                int contentPadding = ContentPadding.a;
                Modifier2 layoutModifier = baseModifier;
                if (source != null) {
                    // The prefetch modifier is chained onto the caller's modifier. A null result
                    // from d leaves baseModifier in use.
                    Modifier2 prefetchModifier = baseModifier.d(new ModifierFactory(source));
                    if (prefetchModifier != null) {
                        layoutModifier = prefetchModifier;
                    }
                }
                // The measure policy depends on both the page state and the settings, so a change
                // to either rebuilds the LayoutCallback.
                boolean policyChanged = composer.f(pageState) | composer.f(settingsState);
                Object measurePolicy = composer.M();
                if (policyChanged || measurePolicy == emptyMarker) {
                    measurePolicy = new LayoutCallback(6, pageState, settingsState);
                    composer.g0(measurePolicy);
                }
                lh4.b(stateRef, layoutModifier, (on1) measurePolicy, composer, 8);
                return unit;
            }

            case 1: {
                // Kind 1 emits labelled content and is the branch used by the four-argument
                // constructor.
                on1 labelProvider = (on1) commandType;
                ContentHolder2 contentHolder = (ContentHolder2) recorder;
                ComposableFunction composableFunction = (ComposableFunction) thirdValue;
                Action0 action0 = (Action0) lightingEnabled;
                ir0 boxScope = (ir0) function;
                fo0 composer2 = (fo0) state;
                int changedFlags = (Integer) property;
                // When neither bit of 6 is set in the incoming flags, the scope is compared here
                // and 4 or 2 is ORed in. For example, flags 0 with a changed scope become 4.
                if ((changedFlags & 6) == 0) {
                    changedFlags |= composer2.f(boxScope) ? 4 : 2;
                }
                // Content is emitted only when P returns true; otherwise S is called instead. The
                // second argument is false only when bits 16 and 2 are set and bit 1 is clear:
                // flags 18 give false, while flags 4 or 20 give true.
                if (composer2.P(changedFlags & 1, (changedFlags & 19) != 18)) {
                    // The label comes from invoking the provider with the composer and 0, so it is
                    // recomputed on every pass that emits content.
                    String str = (String) labelProvider.invoke(composer2, 0);
                    // A blank label is only logged, and rendering continues with it.
                    if (StringUtils.O(str)) {
                        Logger4.c("Label must not be blank");
                    }
                    contentHolder.getClass();
                    // Flag bits 2, 4 and 8 are shifted by 9 into 1024, 2048 and 4096, which the
                    // 7168 mask keeps; bit 16 is dropped. Flags 4 become 2048.
                    d02.c.e(str, Boolean.TRUE, boxScope, composableFunction, action0, composer2, (changedFlags << 9) & 7168);
                } else {
                    composer2.S();
                }
                return unit;
            }

            case 5: {
                // Kind 5 builds a dropdown: a text field showing value, and a menu listing
                // options.
                String value = (String) commandType;
                ju2 expanded = (ju2) lightingEnabled;
                List options = (List) recorder;
                ClickAction onSelect = (ClickAction) thirdValue;
                sc1 menuScope = (sc1) function;
                fo0 composer5 = (fo0) state;
                int changedFlags = (Integer) property;
                menuScope.getClass();
                // Bit 8 of the flags decides whether f or h compares the scope before 4 or 2 is
                // ORed in, as in kind 1.
                if ((changedFlags & 6) == 0) {
                    changedFlags |= ((changedFlags & 8) == 0 ? composer5.f(menuScope) : composer5.h(menuScope)) ? 4 : 2;
                }
                if (composer5.P(changedFlags & 1, (changedFlags & 19) != 18)) {
                    Modifier2 anchorModifier = Padding.d(sc1.b(menuScope, modifier), 1.0f);
                    // The text field's change callback is built once and never rebuilt. The
                    // displayed text comes only from value.
                    Object onValueChange = composer5.M();
                    if (onValueChange == emptyMarker) {
                        onValueChange = new SnapshotLock(7);
                        composer5.g0(onValueChange);
                    }
                    e43.b(value, (ClickAction) onValueChange, anchorModifier, false, true, null, ElementUtils.D, ComposeUtils.U(1613345597, new h54(expanded, 10), composer5), null,
                            null, null, false, 0, 0, null, null, composer5, 806903856, 0, 8388008);
                    boolean isExpanded = (Boolean) expanded.getValue();
                    Object onDismiss = composer5.M();
                    if (onDismiss == emptyMarker) {
                        // onDismiss holds the expanded state and is built once.
                        onDismiss = new p84(expanded, 4);
                        composer5.g0(onDismiss);
                    }
                    // Flag bits 2, 4 and 8 move to 16, 32 and 64 and are combined with 6, so flags
                    // 4 give 38.
                    menuScope.a(isExpanded, (Action0) onDismiss, null, null, false, null, 0L, 0.0f,
                            ComposeUtils.U(-2011493482, new ce0((Object) options, onSelect, (Object) expanded, 4), composer5), composer5, 48,
                            6 | ((changedFlags << 3) & 112));
                } else {
                    composer5.S();
                }
                return unit;
            }

            case 6: {
                // Kind 6 builds the cursor-drawing modifier. When every condition holds it returns
                // targetModifier extended with the draw callback; otherwise it returns
                // LayoutUnits.a and targetModifier goes unused.
                od4 cursorColor = (od4) commandType;
                LayoutSource layoutSource = (LayoutSource) recorder;
                fq4 textValue = (fq4) thirdValue;
                OffsetMapper offsetMapper = (OffsetMapper) lightingEnabled;
                Modifier2 targetModifier = (Modifier2) function;
                fo0 composer6 = (fo0) state;
                ((Integer) property).getClass();
                composer6.X(-84507373);
                boolean blinkEnabled = (Boolean) composer6.j(to0.w);
                // The blinker is rebuilt when the blink setting read from to0.w changes.
                boolean blinkChanged = composer6.g(blinkEnabled);
                Object rememberedBlinker = composer6.M();
                if (blinkChanged || rememberedBlinker == emptyMarker) {
                    rememberedBlinker = new bu0(blinkEnabled);
                    composer6.g0(rememberedBlinker);
                }
                bu0 blinker = (bu0) rememberedBlinker;
                // A cursorColor whose a field equals 16 counts as unspecified, and no cursor is
                // drawn for it.
                int colorSpecified = cursorColor.a == 16L ? 0 : 1;
                // All four conditions are required: the ToggleState value is true,
                // layoutSource.b() holds, er4.c accepts the selection, and a colour is specified.
                if ((Boolean) ((ToggleState) composer6.j(to0.t)).a.getValue() && layoutSource.b() && (er4.c(textValue.b) && colorSpecified != 0)) {
                    composer6.X(-707487962);
                    TextRange2 text = textValue.a;
                    long selection = textValue.b;
                    er4 selectionRange = new er4(selection);
                    boolean blinkerChanged = composer6.h(blinker);
                    Object restartBlink = composer6.M();
                    // The restart callback is keyed only on the blinker. ComposeUtils.j receives
                    // the text and selection alongside it.
                    if (blinkerChanged || restartBlink == emptyMarker) {
                        restartBlink = new StopWatchdog(blinker, null, 17);
                        composer6.g0(restartBlink);
                    }
                    ComposeUtils.j(text, selectionRange, (on1) restartBlink, composer6);
                    // The draw callback captures all five inputs, so a change to any one of them
                    // rebuilds it.
                    boolean drawChanged = composer6.h(blinker) | composer6.h(offsetMapper) | composer6.f(textValue) | composer6.h(layoutSource) | composer6.f(cursorColor);
                    Object drawCursor = composer6.M();
                    if (drawChanged || drawCursor == emptyMarker) {
                        s4 cursorDrawer = new s4(blinker, offsetMapper, textValue, layoutSource, cursorColor, 5);
                        composer6.g0(cursorDrawer);
                        drawCursor = cursorDrawer;
                    }
                    modifier = KeyEventUtils.t(targetModifier, (ClickAction) drawCursor);
                    composer6.p(false);
                } else {
                    composer6.X(-705473241);
                    composer6.p(false);
                }
                composer6.p(false);
                return modifier;
            }

