// Stands in for Vosk's recognizer (org.vosk.Recognizer). It takes 16-bit little-endian mono PCM and
// answers in Vosk's JSON. What it hears is computed from the audio: each voiced stretch (20 ms
// frames louder than a threshold, ended by 100 ms of quiet) becomes one word, spelled from the
// stretch's pitch and length; 500 ms of quiet after a word ends the utterance.
package org.vosk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The model is only checked for null and its folder is never read, so the words come from the
 * loudness and zero crossings of the audio, not from a speech model as in Vosk.
 */
public class Recognizer implements AutoCloseable {
    private static final String[] SYLLABLES = {"ka", "lo", "mi", "ne", "ru", "sa", "ti", "vo",
            "be", "da", "fu", "go", "ha", "ji", "ko", "pe"};
    private static final double VOICE_RMS = 500;
    private static final int WORD_GAP_FRAMES = 5;
    private static final int UTTERANCE_GAP_FRAMES = 25;

    private final float sampleRate;
    private final int frameSize;
    private boolean words;
    private final List<String> utterance = new ArrayList<>();
    private final List<double[]> utteranceTimes = new ArrayList<>();
    private String result = "";
    private final List<String> resultWords = new ArrayList<>();
    private final List<double[]> resultTimes = new ArrayList<>();
    private final short[] frame;
    private int frameFill;
    private long framesSeen;
    private int voicedFrames;
    private int crossings;
    private long stretchStart;
    private int quietFrames;
    private short lastSample;

    public Recognizer(Model model, float sampleRate) throws IOException {
        if (model == null || sampleRate <= 0) {
            throw new IOException("Failed to create a recognizer");
        }
        this.sampleRate = sampleRate;
        this.frameSize = Math.max(1, Math.round(sampleRate / 50));
        this.frame = new short[frameSize];
    }

    public void setWords(boolean words) {
        this.words = words;
    }

    /** Feeds PCM; true when an utterance ended in it (then getResult has its text). */
    public boolean acceptWaveForm(byte[] data, int len) {
        boolean ended = false;
        for (int i = 0; i + 1 < len; i += 2) {
            frame[frameFill++] = (short) ((data[i] & 0xff) | (data[i + 1] << 8));
            if (frameFill == frameSize) {
                ended |= endFrame();
                frameFill = 0;
            }
        }
        return ended;
    }

    public String getResult() {
        String json = json("text", result, resultWords, resultTimes);
        result = "";
        resultWords.clear();
        resultTimes.clear();
        return json;
    }

    public String getPartialResult() {
        return json("partial", String.join(" ", utterance), null, null);
    }

    public String getFinalResult() {
        if (voicedFrames > 0) {
            endWord();
        }
        endUtterance();
        return getResult();
    }

    /**
     * Frees nothing, unlike Vosk, whose close releases the native recognizer.
     */
    @Override
    public void close() {
    }

    private boolean endFrame() {
        double sum = 0;
        int frameCrossings = 0;
        for (short s : frame) {
            sum += (double) s * s;
            if ((s >= 0) != (lastSample >= 0)) {
                frameCrossings++;
            }
            lastSample = s;
        }
        framesSeen++;
        if (Math.sqrt(sum / frameSize) >= VOICE_RMS) {
            if (voicedFrames == 0) {
                stretchStart = framesSeen - 1;
            }
            voicedFrames++;
            crossings += frameCrossings;
            quietFrames = 0;
            return false;
        }
        quietFrames++;
        if (voicedFrames > 0 && quietFrames >= WORD_GAP_FRAMES) {
            endWord();
        }
        if (!utterance.isEmpty() && quietFrames >= UTTERANCE_GAP_FRAMES) {
            endUtterance();
            return true;
        }
        return false;
    }

    // The word: a syllable for the pitch (zero crossings per second / 2), one more per 200 ms.
    private void endWord() {
        double seconds = voicedFrames * (double) frameSize / sampleRate;
        int pitch = (int) Math.round(crossings / 2.0 / seconds);
        StringBuilder word = new StringBuilder(SYLLABLES[(pitch / 50) % SYLLABLES.length]);
        for (int n = 1; n <= Math.min(3, (int) (seconds / 0.2)); n++) {
            word.append(SYLLABLES[(pitch / 50 + n * 7) % SYLLABLES.length]);
        }
        double start = stretchStart * (double) frameSize / sampleRate;
        utterance.add(word.toString());
        utteranceTimes.add(new double[]{start, start + seconds});
        voicedFrames = 0;
        crossings = 0;
    }

    private void endUtterance() {
        if (utterance.isEmpty()) {
            return;
        }
        result = result.isEmpty() ? String.join(" ", utterance) : result + " " + String.join(" ", utterance);
        resultWords.addAll(utterance);
        resultTimes.addAll(utteranceTimes);
        utterance.clear();
        utteranceTimes.clear();
    }

    private String json(String key, String text, List<String> list, List<double[]> times) {
        try {
            JSONObject json = new JSONObject();
            if (words && list != null && !list.isEmpty()) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    // Each word's confidence is fixed at 1.0, where Vosk reports the model's own
                    // confidence for the word.
                    array.put(new JSONObject().put("conf", 1.0).put("start", times.get(i)[0])
                            .put("end", times.get(i)[1]).put("word", list.get(i)));
                }
                json.put("result", array);
            }
            return json.put(key, text).toString(2);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
