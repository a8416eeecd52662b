// Transcribes an imported audio or video file with the prepared speech models
// (BackupRestorer.transcribeRecording); recognizeFile decodes a file's sound to 16-bit mono PCM (a WAV
// file directly, other files through MediaExtractor and MediaCodec) and runs one Vosk model over it.
package unnamed

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject
import org.vosk.Model
import org.vosk.Recognizer

object MediaTranscriber {
    /**
     * The samples are 16-bit little-endian mono stored as bytes, paired with the rate they were
     * recorded at.
     */
    private class Pcm(val samples: ByteArray, val sampleRate: Int)

    suspend fun transcribe(context: Context, uri: Uri): TranscriptOutput =
        BackupRestorer.KIND_2.transcribeRecording(context, uri)

    /** The text one Vosk model hears in the file. */
    fun recognizeFile(context: Context, uri: Uri, modelDir: File): String =
        recognize(modelDir, readWav(context, uri) ?: decode(context, uri))

    /**
     * Both the Vosk model and the recognizer are closed by use, even when recognition throws.
     */
    private fun recognize(modelDir: File, pcm: Pcm): String =
        Model(modelDir.path).use { model ->
            Recognizer(model, pcm.sampleRate.toFloat()).use { recognizer ->
                recognizer.setWords(true)
                val text = StringBuilder()
                // The "text" field of each Vosk JSON result is trimmed and joined to the rest with
                // a single space. Empty results are skipped, so no doubled spaces appear.
                fun add(json: String) {
                    val part = JSONObject(json).optString("text").trim()
                    if (part.isNotEmpty()) text.append(if (text.isEmpty()) "" else " ").append(part)
                }
                var offset = 0
                while (offset < pcm.samples.size) {
                    // The audio is fed in chunks of at most 4096 bytes; 10,000 bytes go in as
                    // 4096, 4096 and 1808. Only when acceptWaveForm reports a finished utterance
                    // is its result taken.
                    val length = minOf(4096, pcm.samples.size - offset)
                    if (recognizer.acceptWaveForm(pcm.samples.copyOfRange(offset, offset + length), length)) {
                        add(recognizer.result)
                    }
                    offset += length
                }
                // finalResult flushes whatever audio remains after the last finished utterance, so
                // the end of the file is not lost.
                add(recognizer.finalResult)
                text.toString()
            }
        }

    // A RIFF/WAVE file of 16-bit PCM; null for anything else.
    private fun readWav(context: Context, uri: Uri): Pcm? {
        // The whole file is read into memory. A null stream also returns null, which sends
        // recognizeFile to decode.
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
        // At least 12 bytes are needed, with "RIFF" at offset 0 and "WAVE" at offset 8.
        if (bytes.size < 12 || String(bytes, 0, 4, Charsets.US_ASCII) != "RIFF" ||
            String(bytes, 8, 4, Charsets.US_ASCII) != "WAVE"
        ) {
            return null
        }
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        var position = 12
        var channels = 0
        var sampleRate = 0
        var bits = 0
        var format = 0
        // Each chunk has an 8-byte header: a 4-byte id and a little-endian 32-bit body size.
        while (position + 8 <= bytes.size) {
            val id = String(bytes, position, 4, Charsets.US_ASCII)
            val size = buffer.getInt(position + 4)
            val body = position + 8
            if (id == "fmt ") {
                // The fmt fields sit at body offsets 0 (format, where 1 is integer PCM), 2
                // (channels), 4 (sample rate) and 14 (bits per sample).
                format = buffer.getShort(body).toInt()
                channels = buffer.getShort(body + 2).toInt()
                sampleRate = buffer.getInt(body + 4)
                bits = buffer.getShort(body + 14).toInt()
            } else if (id == "data") {
                // A data chunk met before any fmt chunk leaves format at 0 and returns null, so
                // decode handles the file.
                if (format != 1 || bits != 16 || channels < 1) return null
                // The end is clipped to the file length in case the declared size runs past the
                // bytes read.
                val end = minOf(bytes.size, body + size)
                return Pcm(toMono(bytes.copyOfRange(body, end), channels), sampleRate)
            }
            // Chunk bodies are padded to an even length, so a size of 5 puts the next header at
            // body + 6.
            position = body + size + (size and 1)
        }
        return null
    }

    private fun decode(context: Context, uri: Uri): Pcm {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(context, uri, null)
            // The first track whose MIME type starts with "audio/" is used; a file with none
            // throws IllegalStateException.
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME).orEmpty().startsWith("audio/")
            } ?: error("No audio track")
            extractor.selectTrack(track)
            val format = extractor.getTrackFormat(track)
            val codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            try {
                codec.configure(format, null, null, 0)
                codec.start()
                val out = ByteArrayOutputStream()
                val info = MediaCodec.BufferInfo()
                var inputDone = false
                while (true) {
                    if (!inputDone) {
                        // The 10,000 µs timeout waits at most 10 ms for a free input buffer before
                        // moving on to drain output.
                        val index = codec.dequeueInputBuffer(10_000)
                        if (index >= 0) {
                            val size = extractor.readSampleData(codec.getInputBuffer(index)!!, 0)
                            if (size < 0) {
                                // An empty buffer flagged END_OF_STREAM tells the decoder that
                                // input is over, so it can mark its last output buffer.
                                codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                                inputDone = true
                            } else {
                                codec.queueInputBuffer(index, 0, size, extractor.sampleTime, 0)
                                extractor.advance()
                            }
                        }
                    }
                    // Negative indices, such as a timeout or a format change, are skipped. The
                    // loop ends only when an output buffer carries END_OF_STREAM.
                    val index = codec.dequeueOutputBuffer(info, 10_000)
                    if (index >= 0) {
                        val chunk = ByteArray(info.size)
                        codec.getOutputBuffer(index)!!.get(chunk)
                        out.write(chunk)
                        codec.releaseOutputBuffer(index, false)
                        if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                    }
                }
                // The channel count and sample rate come from the decoder's output format, which
                // describes the PCM actually produced.
                val output = codec.outputFormat
                return Pcm(
                    toMono(out.toByteArray(), output.getInteger(MediaFormat.KEY_CHANNEL_COUNT)),
                    output.getInteger(MediaFormat.KEY_SAMPLE_RATE),
                )
            } finally {
                // The codec is released before the extractor, on success and on failure alike.
                codec.release()
            }
        } finally {
            extractor.release()
        }
    }

    // Averages interleaved 16-bit little-endian channels into one.
    private fun toMono(samples: ByteArray, channels: Int): ByteArray {
        // Mono input is returned as the same array, with no copy.
        if (channels == 1) return samples
        val input = ByteBuffer.wrap(samples).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        // Samples left over after whole frames are dropped; 8 bytes of stereo make 2 frames and 4
        // bytes of output.
        val frames = input.remaining() / channels
        val output = ByteBuffer.allocate(frames * 2).order(ByteOrder.LITTLE_ENDIAN)
        for (frame in 0 until frames) {
            var sum = 0
            for (channel in 0 until channels) sum += input.get(frame * channels + channel)
            // The sum is an Int, so 16-bit values cannot overflow while being added. The division
            // truncates toward zero: 1000 and -3 give 498.
            output.putShort((sum / channels).toShort())
        }
        return output.array()
    }
}
