/*
 * Static adapters over Android platform calls: network request queries, Morse-code vibration,
 * edge-effect overscroll, view translation, canvas drawing, display cutouts, job stop reasons and
 * notification actions. Most methods forward a single call, while the edge-effect helpers catch
 * any Throwable and fall back to an older call or a zero result. The two translation methods share
 * one node table: requestTranslation turns each node's text list into a ViewTranslationRequest,
 * and applyTranslationResponses looks up nodes in that same table by response key and passes the
 * returned text to the node's text callback.
 */
package unnamed;

import android.app.Notification;
import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.fonts.Font;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.DisplayCutout;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;
import android.widget.EdgeEffect;

import androidx.work.impl.background.systemjob.SystemJobService;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public abstract class AndroidCompat {
    public static int[] getNetworkCapabilities(NetworkRequest networkRequest) {
        return (int[]) networkRequest.getCapabilities();
    }

    // Dots vibrate 120 ms and dashes 360 ms; gaps are 120 ms inside a letter and 360 ms between letters.
    public static void vibrateMorse(Context context, String message) {
        Vibrator defaultVibrator;
        String safeCode = MorseCode.toSafeCode(message);
        // The waveform alternates off and on durations, starting with off, so the leading 0 starts
        // the first symbol with no delay; after it every odd entry is a dot or dash and every even
        // entry is a gap.
        ArrayList<Long> newMutableList = CollectionUtils.newMutableList(new Long[]{0L});
        for (int charIndex = 0; charIndex < safeCode.length(); charIndex++) {
            char character = safeCode.charAt(charIndex);
            String code = (String) MorseCode.morseTable.get(Character.valueOf(character));
            // Characters with no table entry add nothing, but the gap choice below only checks
            // whether any character follows, so a gap before an unknown character stays. For a
            // message of two or more characters whose first code is ".-", the list becomes [0,
            // 120, 120, 360, 360].
            if (code != null) {
                int nextIndex = 0;
                while (true) {
                    int symbolIndex = nextIndex;
                    if (symbolIndex >= code.length()) {
                        break;
                    }
                    nextIndex = symbolIndex + 1;
                    char symbol = code.charAt(symbolIndex);
                    newMutableList.add(symbol == '.' ? 120L : 360L);
                    boolean hasNextChar = false;
                    boolean hasNextSymbol = symbolIndex < code.length() - 1;
                    if (charIndex < safeCode.length() - 1) {
                        hasNextChar = true;
                    }
                    if (hasNextSymbol) {
                        newMutableList.add(120L);
                    } else if (hasNextChar) {
                        newMutableList.add(360L);
                    }
                }
            }
        }
        long[] longArray = CollectionJoiner.toLongArray(newMutableList);
        // VibratorManager exists from API 31; older releases expose the Vibrator service directly
        // under the "vibrator" name.
        if (Build.VERSION.SDK_INT >= 31) {
            Object systemService = context.getSystemService("vibrator_manager");
            defaultVibrator = ((VibratorManager) systemService).getDefaultVibrator();
        } else {
            Object systemService2 = context.getSystemService("vibrator");
            defaultVibrator = (Vibrator) systemService2;
        }
        Vibrator vibrator = defaultVibrator;
        if (vibrator.hasVibrator()) {
            try {
                // A repeat index of -1 plays the pattern once; a SecurityException, such as when
                // the vibrate permission is missing, is swallowed, so the call then does nothing.
                vibrator.vibrate(VibrationEffect.createWaveform(longArray, -1));
            } catch (SecurityException e) {
            }
        }
    }

    public static EdgeEffect createEdgeEffect(Context context) {
        // The AttributeSet constructor is tried first; any Throwable from it, including a
        // constructor missing on older platforms, falls back to the context-only constructor.
        try {
            return new EdgeEffect(context, (AttributeSet) null);
        } catch (Throwable unused) {
            return new EdgeEffect(context);
        }
    }

    public static void applyTranslationResponses(Translation2 translation, LongSparseArray responses) {
        int size = responses.size();
        // Each key serves as a node id, narrowed to int for the node table lookup; a missing
        // response, value, text, node, state, holder or callback skips that key without error.
        for (int i = 0; i < size; i++) {
            long keyAt = responses.keyAt(i);
            ViewTranslationResponse viewTranslationResponse = (ViewTranslationResponse) responses.get(keyAt);
            if (viewTranslationResponse != null) {
                TranslationResponseValue value = viewTranslationResponse.getValue("android:text");
                if (value != null) {
                    CharSequence text = value.getText();
                    if (text != null) {
                        ViewTranslationNode viewTranslationNode = (ViewTranslationNode) translation.getNodes().get((int) keyAt);
                        if (viewTranslationNode != null) {
                            NodeState nodeState = viewTranslationNode.state;
                            if (nodeState != null) {
                                Holder holder = (Holder) nodeState.data.values.get(TextKeys.TEXT);
                                if (holder != null) {
                                    Consumer2 callback = (Consumer2) holder.callback;
                                    if (callback != null) {
                                        callback.invoke(new TextRange2(text.toString()));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public static void drawGlyphRun(Canvas canvas, int[] glyphIds, int glyphIdOffset, float[] positions, int positionOffset, int glyphCount, Font font, Paint paint) {
        canvas.drawGlyphs(glyphIds, glyphIdOffset, positions, positionOffset, glyphCount, font, paint);
    }

    public static void drawNinePatchRect(Canvas canvas, NinePatch ninePatch, Rect rect, Paint paint) {
        canvas.drawPatch(ninePatch, rect, paint);
    }

    public static void drawNinePatchRectF(Canvas canvas, NinePatch ninePatch, RectF rectF, Paint paint) {
        canvas.drawPatch(ninePatch, rectF, paint);
    }

    public static Path getCutoutPath(DisplayCutout displayCutout) {
        return displayCutout.getCutoutPath();
    }

    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        try {
            // Any Throwable from getDistance yields 0 in place of a distance.
            return edgeEffect.getDistance();
        } catch (Throwable unused) {
            return 0.0f;
        }
    }

    public static int getValidStopReason(JobParameters jobParameters) {
        int stopReason = jobParameters.getStopReason();
        // Codes 0 through 15 pass through unchanged; any other value maps to -512.
        if (stopReason == 0 || stopReason == 1 || stopReason == 2 || stopReason == 3 || stopReason == 4 || stopReason == 5 || stopReason == 6 || stopReason == 7 || stopReason == 8 || stopReason == 9 || stopReason == 10 || stopReason == 11 || stopReason == 12 || stopReason == 13 || stopReason == 14 || stopReason == 15) {
            return stopReason;
        }
        return -512;
    }

    public static void requestTranslation(Translation2 translation, long[] nodeIds, Consumer<ViewTranslationRequest> consumer) {
        for (long nodeId : nodeIds) {
            ViewTranslationNode viewTranslationNode = (ViewTranslationNode) translation.getNodes().get((int) nodeId);
            // Nodes that are absent, have no state or have no TEXTS entry produce no request, so
            // the consumer may be called fewer times than there are ids.
            if (viewTranslationNode != null) {
                NodeState nodeState = viewTranslationNode.state;
                if (nodeState != null) {
                    ViewTranslationRequest.Builder builder = new ViewTranslationRequest.Builder(translation.view.getAutofillId(), nodeState.virtualId);
                    List list = (List) nodeState.data.values.get(TranslationKeys.TEXTS);
                    if (list != null) {
                        // Several text entries are joined with newlines into one android:text
                        // value, the same key applyTranslationResponses reads back.
                        builder.setValue("android:text", TranslationRequestValue.forText(new TextRange2(Joiner.join(list, "\n", null, 62))));
                        consumer.accept(builder.build());
                    }
                }
            }
        }
    }

    public static float onPullEdge(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        try {
            // onPullDistance reports how much of the pull the effect consumed; when it throws, the
            // older onPull still applies the pull but nothing is reported as consumed, so 0 is
            // returned.
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        } catch (Throwable unused) {
            edgeEffect.onPull(deltaDistance, displacement);
            return 0.0f;
        }
    }

    public static void disableAuthenticationRequired(Notification.Action.Builder builder) {
        builder.setAuthenticationRequired(false);
    }

    public static int[] getTransportTypes(NetworkRequest networkRequest) {
        return (int[]) networkRequest.getTransportTypes();
    }
}
