/*
 * Renders one of several composable UI pieces, or processes one chunk of audio, depending on an
 * integer kind fixed at construction. Four untyped fields hold the values captured for that kind,
 * and render casts them to the types its branch expects. The three render arguments also change
 * meaning by kind. For most kinds they are a scope, the fo0 composer and an Integer of change
 * flags. For kind 2 they are PCM bytes, sample rate and channel count, and for kind 6 they are a
 * target modifier, the composer and flags. Callbacks are cached in composer slots: a slot is read
 * with M, and a new value is built and stored with g0 only when the slot still holds the
 * ComposerHelpers.a marker or a key comparison reported a change. Every kind returns yy4.a except
 * kind 6, which returns a Modifier2.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.ixvenix.psyclock.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.vosk.Recognizer;

public final class ComposeRenderer implements ComposableFunction {
    /**
     * Selects the branch of render. Kinds 0 to 6 each have a case, and any other value falls
     * through to the client-list branch.
     */
    public final int kind;
    /**
     * These captured values are untyped and their meaning depends on kind. A value of the wrong
     * class for the kind fails with ClassCastException only when render runs, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Stores the arguments as given, so callers must order them to match the casts in the chosen
     * case.
     */
    public ComposeRenderer(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Same as the general constructor, except that the fourth value is typed as ju2 and placed
     * second in the parameter list. The fields end up assigned the same way as in the general
     * form.
     */
    public ComposeRenderer(Object first, ju2 fourth, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
    }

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

    /**
     * Reads the fields into locals once and dispatches on kind. LayoutUnits.a serves as the base
     * modifier for the layouts, and for kind 6 it is also the result when no cursor is drawn.
     */
    @Override // unnamed.ComposableFunction
    public final Object render(Object function, Object state, Object property) {
        int kind = this.kind;
        Modifier2 modifier = LayoutUnits.a;
        EmptyMarker emptyMarker = ComposerHelpers.a;
        yy4 unit = yy4.a;
        Object lightingEnabled = this.fourth;
        Object thirdValue = this.third;
        Object recorder = this.second;
        Object commandType = this.first;
        switch (kind) {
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
            case 2: {
                // Kind 2 takes one chunk of interleaved 16-bit PCM, turns it into mono 16 kHz,
                // gates, boosts and normalizes it, and feeds it to the recognizer. The two
                // StringBuilders are fields of this object, so every call on the same instance
                // appends to the same builders.
                SpeechTranscriber speechTranscriber = (SpeechTranscriber) commandType;
                Recognizer recognizer = (Recognizer) recorder;
                StringBuilder rawResults = (StringBuilder) thirdValue;
                StringBuilder transcript = (StringBuilder) lightingEnabled;
                // In this case the render arguments are the bytes, the sample rate and the channel
                // count. A channel count of 0 or 1 skips downmixing.
                byte[] pcmBytes = (byte[]) function;
                int sampleRate = (Integer) state;
                int channelCount = (Integer) property;
                short[] samples;
                // An empty chunk yields no samples, so nothing reaches the recognizer.
                if (pcmBytes.length == 0) {
                    samples = new short[0];
                } else {
                    // Decode little-endian 16-bit PCM.
                    ByteBuffer input = ByteBuffer.wrap(pcmBytes).order(ByteOrder.LITTLE_ENDIAN);
                    // The loop reads while at least two bytes remain, so a trailing odd byte is
                    // ignored: 5 bytes give 2 samples.
                    int expectedCount = pcmBytes.length / 2;
                    samples = new short[expectedCount];
                    int readCount = 0;
                    while (input.remaining() >= 2) {
                        samples[readCount] = input.getShort();
                        readCount++;
                    }
                    if (readCount != expectedCount) {
                        samples = Arrays.copyOf(samples, readCount);
                    }
                    if (channelCount > 1) {
                        if (channelCount > 1) {
                            // Downmix interleaved channels to mono by averaging each frame.
                            int frameCount = samples.length / channelCount;
                            short[] mono = new short[frameCount];
                            int readIndex = 0;
                            for (int frame = 0; frame < frameCount; frame++) {
                                int channel = 0;
                                int sum = 0;
                                while (channel < channelCount) {
                                    sum += samples[readIndex];
                                    channel++;
                                    readIndex++;
                                }
                                mono[frame] = (short) ListFactory.D(sum / channelCount, -32768, 32767);
                            }
                            samples = mono;
                        }
                    }
                    // A rate of exactly 16000 is already the target. A non-positive rate leaves
                    // the samples unconverted.
                    if (sampleRate != 16000) {
                        if (samples.length == 0) {
                            samples = new short[0];
                        } else if (sampleRate > 0) {
                            // Linear resampling to 16 kHz.
                            double ratio = 16000.0d / sampleRate;
                            int outputLength = Math.max(1, DelayHelper.C(samples.length * ratio));
                            short[] resampled = new short[outputLength];
                            for (int out = 0; out < outputLength; out++) {
                                double position = out / ratio;
                                int index = (int) position;
                                // Each output is interpolated between the two neighbouring inputs:
                                // position 2.5 between 100 and 300 gives 100 + 200 * 0.5 = 200.
                                // nextIndex is held at the last sample so the final positions do
                                // not read past the array.
                                int nextIndex = Math.min(index + 1, samples.length - 1);
                                short current = samples[index];
                                resampled[out] = (short) ListFactory.D(DelayHelper.C((samples[nextIndex] - current) * (position - index) + current), -32768, 32767);
                            }
                            samples = resampled;
                        }
                    }
                }
                if (samples.length != 0) {
                    short[] processed;
                    if (samples.length == 0) {
                        processed = new short[0];
                    } else {
                        // Noise gate and fixed boost, then normalize towards a target RMS.
                        int sampleCount = samples.length;
                        int[] boosted = new int[sampleCount];
                        double sumSquares = 0.0d;
                        int nonZeroCount = 0;
                        for (int n = 0; n < samples.length; n++) {
                            short sample = samples[n];
                            // Samples with magnitude below 180 are zeroed before the 1.8 boost,
                            // which keeps low-level noise out of both the output and the level
                            // measurement. A sample of 1000 becomes 1800 before DelayHelper.C and
                            // ListFactory.D.
                            if (Math.abs(sample) < 180) {
                                sample = 0;
                            }
                            int boostedValue = ListFactory.D(DelayHelper.C(sample * 1.8d), -32768, 32767);
                            boosted[n] = boostedValue;
                            // Only non-zero samples count toward the RMS, so silent stretches in
                            // the chunk neither lower the measured level nor push up the gain.
                            if (boostedValue != 0) {
                                double value = boostedValue;
                                nonZeroCount++;
                                sumSquares = value * value + sumSquares;
                            }
                        }
                        // If the gate silenced every sample, the chunk produces no output and the
                        // recognizer is not called.
                        if (nonZeroCount == 0) {
                            processed = new short[0];
                        } else {
                            // The gain is the target 10000 divided by the RMS, passed through
                            // ListFactory.B with 0.7 and 2.3. Samples of 5000 and -5000 give an
                            // RMS of 5000 and a ratio of 2.0, so each scales to 10000.
                            double gain = ListFactory.B(10000.0d / Math.sqrt(sumSquares / nonZeroCount), 0.7d, 2.3d);
                            processed = new short[sampleCount];
                            for (int n = 0; n < sampleCount; n++) {
                                int scaled = DelayHelper.C(boosted[n] * gain);
                                // Values beyond the 16-bit range are folded back inside it: the
                                // overshoot is divided by 8, capped at 2000, and subtracted from
                                // the limit. 40767 overshoots by 8000, giving 1000 and a result of
                                // 31767. 60000 overshoots by 27233, giving 3404, capped to 2000,
                                // so the result is 30767. On the negative side, -40768 gives
                                // -31768.
                                if (-32768 > scaled || scaled > 32767) {
                                    // Soft limiting of values outside the 16-bit range.
                                    int excess = 2000;
                                    if (scaled > 32767) {
                                        scaled -= 32767;
                                        int softened = scaled / 8;
                                        if (softened <= 2000) {
                                            excess = softened;
                                        }
                                        scaled = 32767 - excess;
                                    } else {
                                        int softened = (-32768 - scaled) / 8;
                                        if (softened <= 2000) {
                                            excess = softened;
                                        }
                                        scaled = excess - 32768;
                                    }
                                }
                                processed[n] = (short) scaled;
                            }
                        }
                    }
                    if (processed.length != 0) {
                        // Re-encodes the processed samples as little-endian 16-bit bytes, the same
                        // layout the input was decoded from.
                        ByteBuffer output = ByteBuffer.allocate(processed.length * 2).order(ByteOrder.LITTLE_ENDIAN);
                        for (short value : processed) {
                            output.putShort(value);
                        }
                        byte[] wave = output.array();
                        wave.getClass();
                        // Only when acceptWaveForm returns true is the result read. It is then
                        // appended to rawResults followed by a newline, and its extracted text is
                        // added to the transcript.
                        if (recognizer.acceptWaveForm(wave, wave.length)) {
                            String result = recognizer.getResult();
                            rawResults.append(result).append('\n');
                            result.getClass();
                            String text = SpeechTranscriber.extractText(speechTranscriber, result);
                            // Blank extracted text is skipped. Texts from successive results are
                            // joined by single spaces, with no leading space.
                            if (!StringUtils.O(text)) {
                                if (transcript.length() > 0) {
                                    transcript.append(' ');
                                }
                                transcript.append(text);
                            }
                        } else {
                            // The partial result is requested but its value is not kept.
                            recognizer.getPartialResult();
                        }
                    }
                }
                return unit;
            }
            case 3: {
                // Kind 3 builds a security settings column: a title, a row with the biometric
                // toggle, a password status line and a button that opens the password dialog.
                Context context = (Context) commandType;
                BooleanFlag biometricEnabled = (BooleanFlag) recorder;
                BooleanFlag passwordSet = (BooleanFlag) thirdValue;
                ju2 passwordDialog = (ju2) lightingEnabled;
                hk0 columnScope = (hk0) function;
                fo0 composer3 = (fo0) state;
                int changedFlags = (Integer) property;
                columnScope.getClass();
                if (composer3.P(changedFlags & 1, (changedFlags & 17) != 16)) {
                    // The column has 16 padding and 12 spacing between its children.
                    Modifier2 padded = bk5.Z(modifier, 16.0f);
                    gk0 columnPolicy = ek0.a(new dn(12.0f, true, new ComposeActionLambda(1)), LayoutTokens.d0, composer3, 6);
                    int columnHash = Long.hashCode(composer3.T);
                    ComposeState columnLocals = composer3.l();
                    Modifier2 columnModifier = AppIcons.P(composer3, padded);
                    wn0.t.getClass();
                    so0 nodeFactory = vn0.b;
                    // Each layout here is set up in the same sequence: a0, then k with the node
                    // factory when S is set or j0 otherwise, then policy, locals, composite key
                    // and modifier in that order. The row below repeats the sequence, and each
                    // setup is matched by a later p(true).
                    composer3.a0();
                    if (composer3.S) {
                        composer3.k(nodeFactory);
                    } else {
                        composer3.j0();
                    }
                    fh setPolicy = vn0.e;
                    ay3.r(composer3, setPolicy, columnPolicy);
                    fh setLocals = vn0.d;
                    ay3.r(composer3, setLocals, columnLocals);
                    Integer compositeKey = columnHash;
                    fh setKey = vn0.f;
                    ay3.j(composer3, compositeKey, setKey);
                    ib applyKey = vn0.g;
                    ay3.p(composer3, applyKey);
                    fh setModifier = vn0.c;
                    ay3.r(composer3, setModifier, columnModifier);
                    String title = StringResources.r(R.string.settings_security_title, composer3);
                    pf4 typographyLocal = nx4.a;
                    AlertDialogs.b(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((mx4) composer3.j(typographyLocal)).h, composer3, 0, 0, 65534);
                    Modifier2 fullWidth = Padding.d(modifier, 1.0f);
                    lv3 rowPolicy = kv3.a(fn.e, LayoutTokens.b0, composer3, 54);
                    int rowHash = Long.hashCode(composer3.T);
                    ComposeState rowLocals = composer3.l();
                    Modifier2 rowModifier = AppIcons.P(composer3, fullWidth);
                    composer3.a0();
                    if (composer3.S) {
                        composer3.k(nodeFactory);
                    } else {
                        composer3.j0();
                    }
                    ay3.r(composer3, setPolicy, rowPolicy);
                    ay3.r(composer3, setLocals, rowLocals);
                    RegexSupportKt.q(rowHash, composer3, setKey, composer3, applyKey);
                    ay3.r(composer3, setModifier, rowModifier);
                    AlertDialogs.b(StringResources.r(R.string.settings_security_biometric_toggle, composer3), null, 0L, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, ((mx4) composer3.j(typographyLocal)).j, composer3, 0, 0, 65534);
                    // The switch shows the current biometric flag. Its action is built from the
                    // Context alone and is rebuilt only when the Context changes.
                    boolean biometric = (Boolean) biometricEnabled.getValue();
                    boolean contextChanged = composer3.h(context);
                    Object toggleAction = composer3.M();
                    if (contextChanged || toggleAction == emptyMarker) {
                        toggleAction = new l84(context, 11);
                        composer3.g0(toggleAction);
                    }
                    mk4.a(biometric, (ClickAction) toggleAction, null, false, null, composer3, 0);
                    // Matches the row's setup, leaving the column open for the password line and
                    // the button.
                    composer3.p(true);
                    int passwordGroup;
                    int passwordMessage;
                    // The branch picks both a group key and the message resource, so the "set" and
                    // "missing" texts sit under different group keys.
                    if ((Boolean) passwordSet.getValue()) {
                        passwordGroup = -615430924;
                        passwordMessage = R.string.settings_security_password_set;
                    } else {
                        passwordGroup = -615298864;
                        passwordMessage = R.string.settings_security_password_missing;
                    }
                    AlertDialogs.b(RegexSupportKt.f(composer3, passwordGroup, passwordMessage, composer3, false), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            ((mx4) composer3.j(typographyLocal)).l, composer3, 0, 0, 65534);
                    // The dialog opener holds only passwordDialog and has no key comparison, so it
                    // is built once per slot.
                    Object openDialog = composer3.M();
                    if (openDialog == emptyMarker) {
                        openDialog = new p84(passwordDialog, 1);
                        composer3.g0(openDialog);
                    }
                    ElementUtils.a((Action0) openDialog, null, false, null, null, null, null, null,
                            ComposeUtils.U(1851463455, new kr3(passwordSet, 2), composer3), composer3, 805306374, 510);
                    // Matches the column's setup.
                    composer3.p(true);
                } else {
                    composer3.S();
                }
                return unit;
            }
            case 4: {
                // Kind 4 builds the desktop sync card: title, description, connection status, an
                // optional message, and a row with a connect button plus a disconnect button while
                // connected.
                BooleanFlag syncStatus = (BooleanFlag) commandType;
                BooleanFlag statusMessage = (ju2) lightingEnabled;
                AppDependencies appDependencies = (AppDependencies) recorder;
                ju2 connectDialog = (ju2) thirdValue;
                hk0 columnScope = (hk0) function;
                fo0 composer4 = (fo0) state;
                int changedFlags = (Integer) property;
                columnScope.getClass();
                if (composer4.P(changedFlags & 1, (changedFlags & 17) != 16)) {
                    Modifier2 padded = bk5.Z(modifier, 16.0f);
                    gk0 columnPolicy = ek0.a(new dn(10.0f, true, new ComposeActionLambda(1)), LayoutTokens.d0, composer4, 6);
                    int columnHash = Long.hashCode(composer4.T);
                    ComposeState columnLocals = composer4.l();
                    Modifier2 columnModifier = AppIcons.P(composer4, padded);
                    wn0.t.getClass();
                    so0 nodeFactory = vn0.b;
                    composer4.a0();
                    if (composer4.S) {
                        composer4.k(nodeFactory);
                    } else {
                        composer4.j0();
                    }
                    fh setPolicy = vn0.e;
                    ay3.r(composer4, setPolicy, columnPolicy);
                    fh setLocals = vn0.d;
                    ay3.r(composer4, setLocals, columnLocals);
                    Integer compositeKey = columnHash;
                    fh setKey = vn0.f;
                    ay3.j(composer4, compositeKey, setKey);
                    ib applyKey = vn0.g;
                    ay3.p(composer4, applyKey);
                    fh setModifier = vn0.c;
                    ay3.r(composer4, setModifier, columnModifier);
                    pf4 typographyLocal = nx4.a;
                    AlertDialogs.b("Secure Local KI (Windows-PC)", null, 0L, 0L, tk1.e, 0L, null, 0L, 0, false, 0, 0, ((mx4) composer4.j(typographyLocal)).h, composer4, 196614, 0, 65502);
                    pr4 bodyStyle = ((mx4) composer4.j(typographyLocal)).l;
                    pf4 colorsLocal = LocalTheme.a;
                    AlertDialogs.b("Berichtstypen, Lizenzierung und die lokale Berichtsstrukturierung laufen zentral und 100 % lokal über Secure Local KI in Ihrer PsyClock Windows-App (kein Medizinprodukt).",
                            null, ((DefaultTextStyle) composer4.j(colorsLocal)).s, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer4, 6, 0, 65530);
                    // When connected, the status text shows the device name in parentheses, or
                    // empty parentheses if the name is null. Otherwise it shows the connecting
                    // text or the not-connected text. Each later use reads the status again and
                    // null-checks it separately.
                    DesktopSyncStatus status = (DesktopSyncStatus) syncStatus.getValue();
                    String statusText;
                    if (status != null && status.connected) {
                        DesktopSyncStatus connectedStatus = (DesktopSyncStatus) syncStatus.getValue();
                        String deviceName = connectedStatus != null ? connectedStatus.deviceName : null;
                        statusText = RegexSupportKt.x("Verbunden mit PC (", deviceName == null ? "" : deviceName, ")");
                    } else {
                        DesktopSyncStatus pendingStatus = (DesktopSyncStatus) syncStatus.getValue();
                        statusText = pendingStatus != null && pendingStatus.connecting ? "Verbinde per TLS..."
                                : "Aktuell nicht mit dem PC verbunden";
                    }
                    pr4 statusStyle = ((mx4) composer4.j(typographyLocal)).k;
                    tk1 statusWeight = tk1.d;
                    DesktopSyncStatus colorStatus = (DesktopSyncStatus) syncStatus.getValue();
                    long statusColor;
                    // A connected status uses colour a of the theme; anything else, including
                    // null, uses colour q.
                    if (colorStatus != null && colorStatus.connected) {
                        composer4.X(-1812888905);
                        statusColor = ((DefaultTextStyle) composer4.j(colorsLocal)).a;
                        composer4.p(false);
                    } else {
                        composer4.X(-1812887655);
                        statusColor = ((DefaultTextStyle) composer4.j(colorsLocal)).q;
                        composer4.p(false);
                    }
                    AlertDialogs.b(statusText, null, statusColor, 0L, statusWeight, 0L, null, 0L, 0, false, 0, 0, statusStyle, composer4, 196608, 0, 65498);
                    String message = (String) statusMessage.getValue();
                    // The message line appears only when the message is non-null and StringUtils.O
                    // is false for it.
                    if (message != null && !StringUtils.O(message)) {
                        composer4.X(-364833304);
                        String currentMessage = (String) statusMessage.getValue();
                        AlertDialogs.b(currentMessage == null ? "" : currentMessage, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                ((mx4) composer4.j(typographyLocal)).l, composer4, 0, 0, 65534);
                    } else {
                        composer4.X(-393188942);
                    }
                    composer4.p(false);
                    Modifier2 fullWidth = Padding.d(modifier, 1.0f);
                    // The button row uses 8 spacing. The connect button receives x82(1.0f, true)
                    // as its modifier.
                    lv3 rowPolicy = kv3.a(new dn(8.0f, true, new ComposeActionLambda(1)), LayoutTokens.a0, composer4, 6);
                    int rowHash = Long.hashCode(composer4.T);
                    ComposeState rowLocals = composer4.l();
                    Modifier2 rowModifier = AppIcons.P(composer4, fullWidth);
                    composer4.a0();
                    if (composer4.S) {
                        composer4.k(nodeFactory);
                    } else {
                        composer4.j0();
                    }
                    ay3.r(composer4, setPolicy, rowPolicy);
                    ay3.r(composer4, setLocals, rowLocals);
                    RegexSupportKt.q(rowHash, composer4, setKey, composer4, applyKey);
                    ay3.r(composer4, setModifier, rowModifier);
                    // The connect action holds connectDialog and has no key comparison, so it is
                    // built once per slot.
                    Object openDialog = composer4.M();
                    if (openDialog == emptyMarker) {
                        openDialog = new a54(connectDialog, 24);
                        composer4.g0(openDialog);
                    }
                    ElementUtils.a((Action0) openDialog, new x82(1.0f, true), false, null, null, null, null, null, ElementUtils.h, composer4, 805306374,
                            508);
                    DesktopSyncStatus buttonStatus = (DesktopSyncStatus) syncStatus.getValue();
                    // The disconnect button is emitted only while connected. Its action is rebuilt
                    // whenever appDependencies changes.
                    if (buttonStatus != null && buttonStatus.connected) {
                        composer4.X(1801630849);
                        boolean dependenciesChanged = composer4.h(appDependencies);
                        Object disconnectAction = composer4.M();
                        if (dependenciesChanged || disconnectAction == emptyMarker) {
                            disconnectAction = new SetFlagAction(appDependencies, 1);
                            composer4.g0(disconnectAction);
                        }
                        ElementUtils.c((Action0) disconnectAction, null, false, null, null, null, null, ElementUtils.i, composer4, 805306368, 510);
                    } else {
                        composer4.X(1772433654);
                    }
                    // Closes the disconnect group; the two p(true) calls that follow match the row
                    // setup and then the column setup.
                    composer4.p(false);
                    composer4.p(true);
                    composer4.p(true);
                } else {
                    composer4.S();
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
            default: {
                // Any other kind builds a list of client entries followed by an add entry, all
                // drawn with ie.b.
                List list = (List) commandType;
                Action0 onAdd = (Action0) recorder;
                ClickAction onPick = (ClickAction) thirdValue;
                ju2 dialogState = (ju2) lightingEnabled;
                hk0 columnScope = (hk0) function;
                fo0 composer7 = (fo0) state;
                int changedFlags = (Integer) property;
                columnScope.getClass();
                if (composer7.P(1 & changedFlags, (changedFlags & 17) != 16)) {
                    composer7.X(1959448908);
                    Iterator it = list.iterator();
                    // Clients get one entry each, in list order. Each pick action holds onPick,
                    // the client and dialogState, and is rebuilt when onPick or the client
                    // changes. An empty list leaves only the add entry.
                    while (it.hasNext()) {
                        Client client = (Client) it.next();
                        ComposableLambdaHolder clientLabel = ComposeUtils.U(-513200226, new cg0(client, 2), composer7);
                        boolean pickChanged = composer7.f(onPick) | composer7.f(client);
                        Object pickAction = composer7.M();
                        if (pickChanged || pickAction == emptyMarker) {
                            pickAction = new mt(onPick, client, dialogState, 22);
                            composer7.g0(pickAction);
                        }
                        ie.b(clientLabel, (Action0) pickAction, null, null, false, null, null, composer7, 6, 508);
                    }
                    composer7.p(false);
                    ComposableLambdaHolder addLabel = bk5.j0;
                    boolean addChanged = composer7.f(onAdd);
                    Object addAction = composer7.M();
                    // The add action holds onAdd and dialogState, and is rebuilt only when onAdd
                    // changes.
                    if (addChanged || addAction == emptyMarker) {
                        addAction = new ae0(onAdd, dialogState, 8);
                        composer7.g0(addAction);
                    }
                    ie.b(addLabel, (Action0) addAction, null, null, false, null, null, composer7, 6, 508);
                } else {
                    composer7.S();
                }
                return unit;
            }
        }
    }
}
