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
     * Reads the fields into locals once and dispatches on kind. LayoutUnits.a serves as the base
     * modifier for the layouts, and for kind 6 it is also the result when no cursor is drawn.
     */
    @Override // unnamed.ComposableFunction
    public final Object invoke(Object function, Object state, Object property) {
        int kind = this.kind;
        Modifier2 modifier = LayoutUnits.a;
        EmptyMarker emptyMarker = ComposerHelpers.a;
        yy4 unit = yy4.a;
        Object lightingEnabled = this.fourth;
        Object thirdValue = this.third;
        Object recorder = this.second;
        Object commandType = this.first;
        switch (kind) {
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
                    if (status != null && status.getConnected()) {
                        DesktopSyncStatus connectedStatus = (DesktopSyncStatus) syncStatus.getValue();
                        String deviceName = connectedStatus != null ? connectedStatus.getDesktopName() : null;
                        statusText = RegexSupportKt.x("Verbunden mit PC (", deviceName == null ? "" : deviceName, ")");
                    } else {
                        DesktopSyncStatus pendingStatus = (DesktopSyncStatus) syncStatus.getValue();
                        statusText = pendingStatus != null && pendingStatus.getConnecting() ? "Verbinde per TLS..."
                                : "Aktuell nicht mit dem PC verbunden";
                    }
                    pr4 statusStyle = ((mx4) composer4.j(typographyLocal)).k;
                    tk1 statusWeight = tk1.d;
                    DesktopSyncStatus colorStatus = (DesktopSyncStatus) syncStatus.getValue();
                    long statusColor;
                    // A connected status uses colour a of the theme; anything else, including
                    // null, uses colour q.
                    if (colorStatus != null && colorStatus.getConnected()) {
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
                    if (buttonStatus != null && buttonStatus.getConnected()) {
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
