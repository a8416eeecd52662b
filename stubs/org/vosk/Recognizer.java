// Stands in for Vosk's Recognizer: takes 16-bit little-endian mono PCM and answers Vosk's JSON.
// What it hears is computed from the audio: each voiced stretch (20 ms frames louder than a
// threshold, ended by 200 ms of quiet) is one word of the model's vocabulary, picked by the
// stretch's pitch (its zero crossings); half a second of quiet ends an utterance.
package org.vosk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Recognizer implements AutoCloseable {
    private static final int VOICED_RMS = 500;

    private final Model model;
    private final float sampleRate;
    private final int frameSamples;
    private boolean words;
    private final List<JSONObject> heard = new ArrayList<>();
    private long sampleCount;
    private int carry = -1;
    private short[] frame;
    private int frameFill;
    private long stretchStart = -1;
    private long stretchEnd;
    private long crossings;
    private short lastSample;
    private int quietFrames;

    public Recognizer(Model model, float sampleRate) throws IOException {
        if (model == null || sampleRate <= 0) {
            throw new IOException("Failed to create a recognizer");
        }
        this.model = model;
        this.sampleRate = sampleRate;
        this.frameSamples = Math.max(1, Math.round(sampleRate / 50));
        this.frame = new short[frameSamples];
    }

    public void setWords(boolean words) {
        this.words = words;
    }

    /** Returns true when an utterance has ended and getResult has it. */
    public boolean acceptWaveForm(byte[] data, int len) {
        boolean ended = false;
        for (int i = 0; i < len; i++) {
            int b = data[i] & 0xff;
            if (carry < 0) {
                carry = b;
                continue;
            }
            frame[frameFill++] = (short) (carry | (b << 8));
            carry = -1;
            if (frameFill == frameSamples) {
                ended |= endFrame();
                frameFill = 0;
            }
        }
        return ended;
    }

    private boolean endFrame() {
        double energy = 0;
        int frameCrossings = 0;
        for (int i = 0; i < frameFill; i++) {
            short s = frame[i];
            energy += (double) s * s;
            if ((s >= 0) != (lastSample >= 0)) {
                frameCrossings++;
            }
            lastSample = s;
        }
        long start = sampleCount;
        sampleCount += frameFill;
        boolean voiced = Math.sqrt(energy / frameFill) >= VOICED_RMS;
        if (voiced) {
            if (stretchStart < 0) {
                stretchStart = start;
                crossings = 0;
            }
            crossings += frameCrossings;
            stretchEnd = sampleCount;
            quietFrames = 0;
            return false;
        }
        quietFrames++;
        if (stretchStart >= 0 && quietFrames * 20 >= 200) {
            endStretch();
        }
        return quietFrames * 20 == 500 && !heard.isEmpty();
    }

    private void endStretch() {
        long length = stretchEnd - stretchStart;
        // Stretches under 60 ms are clicks, not words.
        if (length * 1000 / sampleRate >= 60) {
            double pitch = crossings / 2.0 / (length / sampleRate);
            String word = model.words.get((int) (Math.round(pitch / 50) % model.words.size()));
            try {
                heard.add(new JSONObject()
                        .put("conf", 1.0)
                        .put("start", stretchStart / sampleRate)
                        .put("end", stretchEnd / sampleRate)
                        .put("word", word));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        stretchStart = -1;
    }

    private String take(String key) {
        StringBuilder text = new StringBuilder();
        JSONArray result = new JSONArray();
        for (JSONObject word : heard) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(word.optString("word"));
            result.put(word);
        }
        JSONObject json = new JSONObject();
        try {
            if (words && !"partial".equals(key) && result.length() > 0) {
                json.put("result", result);
            }
            json.put(key, text.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (!"partial".equals(key)) {
            heard.clear();
        }
        return json.toString();
    }

    public String getResult() {
        return take("text");
    }

    public String getPartialResult() {
        return take("partial");
    }

    public String getFinalResult() {
        if (frameFill > 0) {
            endFrame();
            frameFill = 0;
        }
        if (stretchStart >= 0) {
            endStretch();
        }
        return take("text");
    }

    @Override
    public void close() {
    }
}
