/*
 * Builds a height constraint from a range of text line counts, using measured text metrics. The
 * range is checked first. The full range from one line to Integer.MAX_VALUE returns the default
 * layout value with nothing measured. Otherwise density, text loader and constraints are read from
 * composition locals. Four remembered slots are then filled in a fixed order: the resolved spec,
 * the lazy text loader result, the one-line height and the two-line height. Each slot is
 * recomputed only when one of its inputs changes.
 */
package unnamed;

// Computes height limits for the given numbers of text lines from measured one- and two-line text.
public final class ComposeTimerContent implements unnamed.ComposableFunction {
    public final int startMs;
    public final int endMs;
    public final unnamed.TimerSpec timerSpec;

    public ComposeTimerContent(int startMs, int endMs, unnamed.TimerSpec timerSpec) {
        this.startMs = startMs;
        this.endMs = endMs;
        this.timerSpec = timerSpec;
    }

    @Override
    public final Object invoke(Object text, Object parent, Object fixedFractionsBitField) {
        Object o;
        Object finalText;
        // Every path must close the group opened on the next line, including the early return.
        Composer f = (Composer) parent;
        f.startGroup(408240218);
        int startMs = this.startMs;
        int endMs = this.endMs;
        CharCaseUtils.checkLineRange(startMs, endMs);
        LayoutUnits layoutUnits = LayoutUnits.DEFAULT;
        if (startMs == 1 && endMs == Integer.MAX_VALUE) {
            f.endGroup(false);
            finalText = layoutUnits;
            return finalText;
        }
        Density density = (Density) f.consume(CompositionLocals.LocalDensity);
        TextLoader textLoader = (TextLoader) f.consume(CompositionLocals.LocalTextLoader);
        ConstraintSet mode = (ConstraintSet) f.consume(CompositionLocals.LocalConstraints);
        int mode1 = mode.ordinal();
        // Plain | rather than || makes every changed call run on each pass, so the sequence of
        // checks is the same every time.
        boolean retval = f.changed(this.timerSpec) | f.changedInt(mode1);
        o = f.rememberedValue();
        TaggedDispatcher nullSlot = ComposerHelpers.EMPTY;
        // The slot is computed on first use, when it holds the empty marker, and again whenever
        // the spec or the constraint mode changes.
        if (retval || o == nullSlot) {
            o = TimerSpecs.resolve(this.timerSpec, mode);
            f.updateRememberedValue(o);
        }
        unnamed.TimerSpec timerSpec = (TimerSpec) o;
        boolean loaderChanged = f.changed(textLoader) | f.changed(timerSpec);
        o = f.rememberedValue();
        // A missing tick falls back to the default, a missing rate to 0 and a missing limit to
        // 65535.
        if (loaderChanged || o == nullSlot) {
            TimerParams timerParams = timerSpec.params;
            DurationSpec resolvedDurationSpec = timerParams.duration;
            TickSpec tick = timerParams.tick;
            TickSpec resolvedTickSpec = tick == null ? TickSpec.DEFAULT : tick;
            RateSpec rate = timerParams.rate;
            int cnt = rate != null ? rate.value : 0;
            LimitSpec limit = timerParams.limit;
            int code = limit != null ? limit.value : 65535;
            o = ((TextLoaderImpl) textLoader).create(resolvedDurationSpec, resolvedTickSpec, cnt, code);
            f.updateRememberedValue(o);
        }
        LazyValue layout = (LazyValue) o;
        // Reading the lazy value here, and passing it to changed, means a newly loaded result
        // forces a fresh measurement.
        Object layoutResult = layout.getValue();
        boolean metricsChanged = f.changed(density) | f.changed(textLoader) | f.changed(this.timerSpec) | f.changedInt(mode.ordinal());
        boolean oneLineChanged = f.changed(layoutResult) | metricsChanged;
        o = f.rememberedValue();
        if (oneLineChanged || o == nullSlot) {
            // Only the low 32 bits of the measured long are kept as the one-line height.
            o = (int) (TextMeasure.measure(timerSpec, density, textLoader, TextMeasure.sample, 1) & 0xFFFFFFFFL);
            f.updateRememberedValue(o);
        }
        int lineHeight = ((Number) o).intValue();
        Object secondLayoutResult = layout.getValue();
        boolean resourcesChanged = f.changed(density) | f.changed(textLoader);
        boolean twoLinesChanged = f.changed(this.timerSpec) | resourcesChanged | f.changedInt(mode.ordinal()) | f.changed(secondLayoutResult);
        o = f.rememberedValue();
        if (twoLinesChanged || o == nullSlot) {
            o = (int) (TextMeasure.measure(timerSpec, density, textLoader, TextMeasure.sample + '\n' + TextMeasure.sample, 2) & 0xFFFFFFFFL);
            f.updateRememberedValue(o);
        }
        // Spacing is the extra height added by the second line, e.g. a one-line height of 20 and a
        // two-line height of 46 give 26.
        int spacing = ((Number) o).intValue() - lineHeight;
        // Height of n lines is the one-line height plus (n - 1) line spacings; no limit for 1 line or the maximum.
        Integer topOffset = (startMs == 1) ? null : lineHeight + (startMs - 1) * spacing;
        Integer bottomOffset = (endMs == Integer.MAX_VALUE) ? null : lineHeight + (endMs - 1) * spacing;
        // With those numbers, startMs 3 gives 20 + 2 × 26 = 72 pixels before conversion to dp. An
        // open end passes NaN, so that side is left without a limit.
        FlowStage padding = Padding.limitHeight(layoutUnits,
            (topOffset  != null) ? density.toDp(topOffset.intValue())    : Float.NaN,
            (bottomOffset != null) ? density.toDp(bottomOffset.intValue()) : Float.NaN);
        f.endGroup(false);
        finalText = padding;
        return finalText;
    }
}
