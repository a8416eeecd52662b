/*
 * Dispatches one of thirty small content blocks by the fixed index given at construction, so a
 * single class can stand in for many three-argument content functions. Each call casts the
 * receiver, a composer of type fo0 and an Integer flags value, checks the receiver for null, and
 * derives two arguments for composer.P from the flags. When P returns true the case emits its
 * content (mostly a call to rq4.b with a looked-up string resource); otherwise it calls S instead.
 * Every case returns yy4.a except case 1, which returns a merged FlowStage.
 */
package unnamed;

import com.ixvenix.psyclock.R;

/**
 * The three arguments arrive as Object, so each case casts them to the types it expects; a
 * mismatched receiver type for a given index throws ClassCastException before anything is emitted.
 */
public final class ComposableLambdaContent implements ComposableFunction {
    /**
     * Chosen once in the constructor and never changed; values 0 to 28 pick their own case, while
     * 29 and every other value, including negatives, fall into the default case.
     */
    public final int index;

    public ComposableLambdaContent(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        // Several indices share identical bodies: common_cancel is used by 5, 8, 10, 11, 16, 23,
        // 24, 27 and the default, common_save by 6, 17 and 26, client_delete_confirm by 7 and 9,
        // and the 80-high spacer by 22 and 28.
        switch (this.index) {
            case 0:
                RangeProvider $this$PressFeedback = (RangeProvider) receiver;
                fo0 composer = (fo0) composerArg;
                int it = ((Integer) changedArg).intValue();
                // getClass() throws NullPointerException on a null receiver, so a null receiver
                // fails here before any composer call is made.
                $this$PressFeedback.getClass();
                // Only when bits 1 and 2 of the flags are both clear is one of them filled in from
                // composer.f on the receiver: 4 if f returns true, otherwise 2. For example flags
                // 0 with f true becomes 4, while flags 2 or 18 are left as they are.
                if ((it & 6) == 0) {
                    it |= composer.f($this$PressFeedback) ? 4 : 2;
                }
                // The second argument is false only when the bits selected by 19 equal exactly 18.
                // Worked: flags 4 gives 4 & 19 = 4, so true; flags 18 gives 18, so false; flags 19
                // gives 19, so true.
                if (composer.P(it & 1, (it & 19) != 18)) {
                    // Padding is derived from the receiver through paddingFrom with
                    // Padding.DEFAULT, and the inner insets are 16 on all four sides.
                    PaddedContent.render(ModifierPadding.paddingFrom(Padding.DEFAULT, $this$PressFeedback), new EdgeInsets(16.0f, 16.0f, 16.0f, 16.0f), composer, 48, 0);
                } else {
                    composer.S();
                }
                // The same yy4.a object is returned whichever branch ran, so callers cannot tell
                // from the result whether content was emitted.
                return yy4.a;
            case 1:
                FlowStage mergeIntoFlowStage = (FlowStage) receiver;
                fo0 composer2 = (fo0) composerArg;
                ((Integer) changedArg).getClass();
                // X is called with a fixed key before any reads, and p(false) is called after the
                // merge; both run on every call, since this case has no branch that skips them.
                composer2.X(-2126899193);
                // The handle colour is read from the SelectionColors found under
                // LocalSelectionColors.LOCAL; it is a long, so it is passed to e as a primitive
                // rather than boxed.
                long selectionHandleColor = ((SelectionColors) composer2.j(LocalSelectionColors.LOCAL)).handleColor;
                boolean changed = composer2.e(selectionHandleColor);
                Object remembered = composer2.M();
                // A new DbOperation(1, colour) is built and passed to g0 when e reports a change
                // or when M returns ComposerHelpers.EMPTY; otherwise the object from M is reused
                // as it is.
                if (changed || remembered == ComposerHelpers.EMPTY) {
                    // The handle's drawing (DbOperation case 1, out of the build) is inert here.
                    remembered = (Consumer2) draw -> Unit.INSTANCE;
                    composer2.g0(remembered);
                }
                // Whatever object ends up in remembered is cast to Consumer2, so any other type
                // there would throw ClassCastException at this point.
                FlowStage merged = mergeIntoFlowStage.then(KeyEventUtils.attach(LayoutUnits.INSTANCE, (Consumer2) remembered));
                composer2.p(false);
                // The only case whose return value is not yy4.a: the caller receives the receiver
                // merged with the attached modifier.
                return merged;
            case 2:
                ActionLabel clickable = (ActionLabel) receiver;
                fo0 composer3 = (fo0) composerArg;
                int it3 = ((Integer) changedArg).intValue();
                clickable.getClass();
                // From this case on the test uses mask 17: the second argument is false only for
                // flags whose bits 0 and 4 read exactly 16. Worked: flags 16 gives false, 17 gives
                // true, 0 gives true.
                if (composer3.P(it3 & 1, (it3 & 17) != 16)) {
                    int string = R.string.common_back;
                    // The label comes from StringResources.getString with the composer, and every
                    // argument after it except the composer is left at null, 0, 0L or false.
                    rq4.b(StringResources.getString(string, composer3), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 131070);
                } else {
                    composer3.S();
                }
                return yy4.a;
            case 3:
                ActionLabel clickable2 = (ActionLabel) receiver;
                fo0 composer4 = (fo0) composerArg;
                int it4 = ((Integer) changedArg).intValue();
                clickable2.getClass();
                if (composer4.P(it4 & 1, (it4 & 17) != 16)) {
                    // Unlike the resource-backed labels, this passes a literal arrow string and 6,
                    // rather than 0, as the int following the composer.
                    rq4.b("←", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 6, 0, 131070);
                } else {
                    composer4.S();
                }
                return yy4.a;
            case 4:
                ActionLabel clickable3 = (ActionLabel) receiver;
                fo0 composer5 = (fo0) composerArg;
                int it5 = ((Integer) changedArg).intValue();
                clickable3.getClass();
                if (composer5.P(it5 & 1, (it5 & 17) != 16)) {
                    // Mirrors case 3 with the opposite arrow and the same 6 following the
                    // composer.
                    rq4.b("→", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 6, 0, 131070);
                } else {
                    composer5.S();
                }
                return yy4.a;
            case 5:
                ActionLabel clickable4 = (ActionLabel) receiver;
                fo0 composer6 = (fo0) composerArg;
                int it6 = ((Integer) changedArg).intValue();
                clickable4.getClass();
                if (composer6.P(it6 & 1, (it6 & 17) != 16)) {
                    int string2 = R.string.common_cancel;
                    rq4.b(StringResources.getString(string2, composer6), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 131070);
                } else {
                    composer6.S();
                }
                return yy4.a;
            case 6:
                ActionLabel clickable5 = (ActionLabel) receiver;
                fo0 composer7 = (fo0) composerArg;
                int it7 = ((Integer) changedArg).intValue();
                clickable5.getClass();
                if (composer7.P(it7 & 1, (it7 & 17) != 16)) {
                    int string3 = R.string.common_save;
                    rq4.b(StringResources.getString(string3, composer7), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 131070);
                } else {
                    composer7.S();
                }
                return yy4.a;
            case 7:
                ActionLabel clickable6 = (ActionLabel) receiver;
                fo0 composer8 = (fo0) composerArg;
                int it8 = ((Integer) changedArg).intValue();
                clickable6.getClass();
                // Both client_delete_confirm cases (7 and 9) are identical, so changing one label
                // does not change the other.
                if (composer8.P(it8 & 1, (it8 & 17) != 16)) {
                    int string4 = R.string.client_delete_confirm;
                    rq4.b(StringResources.getString(string4, composer8), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 0, 0, 131070);
                } else {
                    composer8.S();
                }
                return yy4.a;
            case 8:
                ActionLabel clickable7 = (ActionLabel) receiver;
                fo0 composer9 = (fo0) composerArg;
                int it9 = ((Integer) changedArg).intValue();
                clickable7.getClass();
                if (composer9.P(it9 & 1, (it9 & 17) != 16)) {
                    int string5 = R.string.common_cancel;
                    rq4.b(StringResources.getString(string5, composer9), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 0, 0, 131070);
                } else {
                    composer9.S();
                }
                return yy4.a;
            case 9:
                ActionLabel clickable8 = (ActionLabel) receiver;
                fo0 composer10 = (fo0) composerArg;
                int it10 = ((Integer) changedArg).intValue();
                clickable8.getClass();
                if (composer10.P(it10 & 1, (it10 & 17) != 16)) {
                    int string6 = R.string.client_delete_confirm;
                    rq4.b(StringResources.getString(string6, composer10), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer10, 0, 0, 131070);
                } else {
                    composer10.S();
                }
                return yy4.a;
            case 10:
                ActionLabel clickable9 = (ActionLabel) receiver;
                fo0 composer11 = (fo0) composerArg;
                int it11 = ((Integer) changedArg).intValue();
                clickable9.getClass();
                if (composer11.P(it11 & 1, (it11 & 17) != 16)) {
                    int string7 = R.string.common_cancel;
                    rq4.b(StringResources.getString(string7, composer11), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 0, 0, 131070);
                } else {
                    composer11.S();
                }
                return yy4.a;
            case 11:
                ActionLabel clickable10 = (ActionLabel) receiver;
                fo0 composer12 = (fo0) composerArg;
                int it12 = ((Integer) changedArg).intValue();
                clickable10.getClass();
                if (composer12.P(it12 & 1, (it12 & 17) != 16)) {
                    int string8 = R.string.common_cancel;
                    rq4.b(StringResources.getString(string8, composer12), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer12, 0, 0, 131070);
                } else {
                    composer12.S();
                }
                return yy4.a;
            case 12:
                ActionLabel clickable11 = (ActionLabel) receiver;
                fo0 composer13 = (fo0) composerArg;
                int it13 = ((Integer) changedArg).intValue();
                clickable11.getClass();
                if (composer13.P(it13 & 1, (it13 & 17) != 16)) {
                    // Cases 12, 13 and 14 use three different ai_consent strings with otherwise
                    // identical arguments.
                    int string9 = R.string.ai_consent_confirm;
                    rq4.b(StringResources.getString(string9, composer13), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 0, 0, 131070);
                } else {
                    composer13.S();
                }
                return yy4.a;
            case 13:
                ActionLabel clickable12 = (ActionLabel) receiver;
                fo0 composer14 = (fo0) composerArg;
                int it14 = ((Integer) changedArg).intValue();
                clickable12.getClass();
                if (composer14.P(it14 & 1, (it14 & 17) != 16)) {
                    int string10 = R.string.ai_consent_cancel;
                    rq4.b(StringResources.getString(string10, composer14), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 0, 0, 131070);
                } else {
                    composer14.S();
                }
                return yy4.a;
            case 14:
                ActionLabel clickable13 = (ActionLabel) receiver;
                fo0 composer15 = (fo0) composerArg;
                int it15 = ((Integer) changedArg).intValue();
                clickable13.getClass();
                if (composer15.P(it15 & 1, (it15 & 17) != 16)) {
                    int string11 = R.string.ai_consent_print;
                    rq4.b(StringResources.getString(string11, composer15), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer15, 0, 0, 131070);
                } else {
                    composer15.S();
                }
                return yy4.a;
            case 15:
                ActionLabel clickable14 = (ActionLabel) receiver;
                fo0 composer16 = (fo0) composerArg;
                int it16 = ((Integer) changedArg).intValue();
                clickable14.getClass();
                if (composer16.P(it16 & 1, (it16 & 17) != 16)) {
                    // Uses session_summary_local_fallback_confirm in the same pattern as the other
                    // single-label cases.
                    int string12 = R.string.session_summary_local_fallback_confirm;
                    rq4.b(StringResources.getString(string12, composer16), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer16, 0, 0, 131070);
                } else {
                    composer16.S();
                }
                return yy4.a;
            case 16:
                ActionLabel clickable15 = (ActionLabel) receiver;
                fo0 composer17 = (fo0) composerArg;
                int it17 = ((Integer) changedArg).intValue();
                clickable15.getClass();
                if (composer17.P(it17 & 1, (it17 & 17) != 16)) {
                    int string13 = R.string.common_cancel;
                    rq4.b(StringResources.getString(string13, composer17), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 0, 0, 131070);
                } else {
                    composer17.S();
                }
                return yy4.a;
            case 17:
                ActionLabel clickable16 = (ActionLabel) receiver;
                fo0 composer18 = (fo0) composerArg;
                int it18 = ((Integer) changedArg).intValue();
                clickable16.getClass();
                if (composer18.P(it18 & 1, (it18 & 17) != 16)) {
                    int string14 = R.string.common_save;
                    rq4.b(StringResources.getString(string14, composer18), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer18, 0, 0, 131070);
                } else {
                    composer18.S();
                }
                return yy4.a;
            case 18:
                ActionLabel clickable17 = (ActionLabel) receiver;
                fo0 composer19 = (fo0) composerArg;
                int it19 = ((Integer) changedArg).intValue();
                clickable17.getClass();
                if (composer19.P(it19 & 1, (it19 & 17) != 16)) {
                    int string15 = R.string.common_close;
                    rq4.b(StringResources.getString(string15, composer19), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer19, 0, 0, 131070);
                } else {
                    composer19.S();
                }
                return yy4.a;
            case 19:
                SessionListScope scaledBy = (SessionListScope) receiver;
                fo0 composer20 = (fo0) composerArg;
                int it20 = ((Integer) changedArg).intValue();
                scaledBy.getClass();
                // Unlike the label cases, this one passes a modifier with 16 padding on all sides
                // and the onBackground colour from LocalColors.LOCAL, so the int arguments that
                // follow differ from the 0 and 131070 used elsewhere.
                if (composer20.P(it20 & 1, (it20 & 17) != 16)) {
                    rq4.b(StringResources.getString(R.string.client_no_sessions, composer20), ModifierPadding.paddingAll(LayoutUnits.INSTANCE, 16.0f), ((SimpleColors) composer20.j(LocalColors.LOCAL)).onBackground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer20, 48, 0, 131064);
                } else {
                    composer20.S();
                }
                return yy4.a;
            case 20:
                SectionScope scaledBy2 = (SectionScope) receiver;
                fo0 composer21 = (fo0) composerArg;
                int it21 = ((Integer) changedArg).intValue();
                scaledBy2.getClass();
                if (composer21.P(it21 & 1, (it21 & 17) != 16)) {
                    // The text colour is resolved from LocalColors.LOCAL through resolveTextColor
                    // before being passed to EmptyContent.render with a full-width modifier and
                    // Bits.CONTENT_STYLE.
                    TextStyleColors colors = ComposeUtilsKt.resolveTextColor(((SimpleColors) composer21.j(LocalColors.LOCAL)).textColor, composer21, 0);
                    EmptyContent.render(Padding.fillWidth(LayoutUnits.INSTANCE, 1.0f), null, colors, null, Bits.CONTENT_STYLE, composer21, 196614, 26);
                } else {
                    composer21.S();
                }
                return yy4.a;
            case 21:
                ActionLabel clickable18 = (ActionLabel) receiver;
                fo0 composer22 = (fo0) composerArg;
                int it22 = ((Integer) changedArg).intValue();
                clickable18.getClass();
                if (composer22.P(it22 & 1, (it22 & 17) != 16)) {
                    // The only case that uses common_select.
                    int string16 = R.string.common_select;
                    rq4.b(StringResources.getString(string16, composer22), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer22, 0, 0, 131070);
                } else {
                    composer22.S();
                }
                return yy4.a;
            case 22:
                SectionScope scaledBy3 = (SectionScope) receiver;
                fo0 composer23 = (fo0) composerArg;
                int it23 = ((Integer) changedArg).intValue();
                scaledBy3.getClass();
                if (composer23.P(it23 & 1, (it23 & 17) != 16)) {
                    // Emits only a spacer of height 80; the receiver is checked for null but
                    // otherwise unused.
                    CollectionUtils.addSpacer(composer23, Padding.height(LayoutUnits.INSTANCE, 80.0f));
                } else {
                    composer23.S();
                }
                return yy4.a;
            case 23:
                ActionLabel clickable19 = (ActionLabel) receiver;
                fo0 composer24 = (fo0) composerArg;
                int it24 = ((Integer) changedArg).intValue();
                clickable19.getClass();
                if (composer24.P(it24 & 1, (it24 & 17) != 16)) {
                    int string17 = R.string.common_cancel;
                    rq4.b(StringResources.getString(string17, composer24), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer24, 0, 0, 131070);
                } else {
                    composer24.S();
                }
                return yy4.a;
            case 24:
                ActionLabel clickable20 = (ActionLabel) receiver;
                fo0 composer25 = (fo0) composerArg;
                int it25 = ((Integer) changedArg).intValue();
                clickable20.getClass();
                if (composer25.P(it25 & 1, (it25 & 17) != 16)) {
                    int string18 = R.string.common_cancel;
                    rq4.b(StringResources.getString(string18, composer25), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer25, 0, 0, 131070);
                } else {
                    composer25.S();
                }
                return yy4.a;
            case 25:
                ActionLabel clickable21 = (ActionLabel) receiver;
                fo0 composer26 = (fo0) composerArg;
                int it26 = ((Integer) changedArg).intValue();
                clickable21.getClass();
                if (composer26.P(it26 & 1, (it26 & 17) != 16)) {
                    // The only ActionLabel case that emits no text; it delegates to
                    // AbstractFragment.show with 0 and the composer.
                    AbstractFragment.show(0, composer26);
                } else {
                    composer26.S();
                }
                return yy4.a;
            case 26:
                ActionLabel clickable22 = (ActionLabel) receiver;
                fo0 composer27 = (fo0) composerArg;
                int it27 = ((Integer) changedArg).intValue();
                clickable22.getClass();
                if (composer27.P(it27 & 1, (it27 & 17) != 16)) {
                    int string19 = R.string.common_save;
                    rq4.b(StringResources.getString(string19, composer27), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer27, 0, 0, 131070);
                } else {
                    composer27.S();
                }
                return yy4.a;
            case 27:
                ActionLabel clickable23 = (ActionLabel) receiver;
                fo0 composer28 = (fo0) composerArg;
                int it28 = ((Integer) changedArg).intValue();
                clickable23.getClass();
                if (composer28.P(it28 & 1, (it28 & 17) != 16)) {
                    int string20 = R.string.common_cancel;
                    rq4.b(StringResources.getString(string20, composer28), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer28, 0, 0, 131070);
                } else {
                    composer28.S();
                }
                return yy4.a;
            case 28:
                SectionScope scaledBy4 = (SectionScope) receiver;
                fo0 composer29 = (fo0) composerArg;
                int it29 = ((Integer) changedArg).intValue();
                scaledBy4.getClass();
                if (composer29.P(it29 & 1, (it29 & 17) != 16)) {
                    CollectionUtils.addSpacer(composer29, Padding.height(LayoutUnits.INSTANCE, 80.0f));
                } else {
                    composer29.S();
                }
                return yy4.a;
            default:
                // Reached for index 29 and for any index outside 0 to 28, so an out-of-range index
                // still produces the common_cancel label instead of throwing.
                ActionLabel clickable24 = (ActionLabel) receiver;
                fo0 composer30 = (fo0) composerArg;
                int it30 = ((Integer) changedArg).intValue();
                clickable24.getClass();
                if (composer30.P(it30 & 1, (it30 & 17) != 16)) {
                    int string21 = R.string.common_cancel;
                    rq4.b(StringResources.getString(string21, composer30), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer30, 0, 0, 131070);
                } else {
                    composer30.S();
                }
                return yy4.a;
        }
    }
}
