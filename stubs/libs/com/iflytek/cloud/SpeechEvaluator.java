/*
 * Stand-in for com.iflytek.cloud.SpeechEvaluator (iFlytek read-aloud evaluation: a vendor SDK over a
 * cloud service, not served). It judges no pronunciation. It records from the microphone with
 * android.media.AudioRecord (16 kHz, mono, 16-bit), reports the volume (0-30) every 100 ms, stops
 * on stopEvaluating() or on the limits set as "vad_bos" (ms of silence before any voice),
 * "vad_eos" (ms of silence after the voice) and "speech_timeout" (ms, -1 for none), saves the
 * recording to "ise_audio_path" (a WAV file when "audio_format" is "wav", raw PCM otherwise) and
 * answers with a result document built from the text it was given:
 *
 *   <result category="read_sentence" content="..." total_score="3.512" start="31" end="260" length="410">
 *     <sentence content="Hello world." total_score="3.512" word_count="2" start="31" end="260">
 *       <word content="Hello" total_score="4.100" start="31" end="140"/>
 *       ...
 *
 * start, end and length count 10 ms frames of the recording; scores run from 0 to 5. The
 * stretch from the first to the last voiced frame is shared out among the words in proportion to
 * the time each takes to read (WORD_FRAMES plus LETTER_FRAMES per letter). A word scores
 * 5 x (share of voiced frames in its part) x (loudness of those frames against SPEAKING_VOLUME,
 * at most 1); a sentence and the whole result score the mean of their words, times the fit of the
 * reading's length to the expected length (shorter over longer). A recording with no voice scores
 * 0. The category comes from the "category" parameter ("read_word" or "read_sentence"); a first
 * line such as "[word]" names the kind of text and is not read. "read_word" text is one sentence.
 * Where no microphone can be opened it reports onError; on Robolectric, whose AudioRecord gives
 * silence, the listener path runs through and the result scores 0.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpeechEvaluator {
    private static final int SAMPLE_RATE = 16000;
    private static final int FRAME = SAMPLE_RATE / 100;
    private static final int FRAMES_PER_REPORT = 10;
    private static final int VOICED_VOLUME = 8;
    private static final float SPEAKING_VOLUME = 15f;
    private static final int WORD_FRAMES = 20;
    private static final int LETTER_FRAMES = 5;
    private static final int ERROR_NO_MIC = 1;
    private static final int ERROR_WRITE_AUDIO = 2;

    private static final Pattern WORD = Pattern.compile("[A-Za-z0-9]+(?:['’][A-Za-z0-9]+)*");
    private static final Pattern SENTENCE_END = Pattern.compile("(?<=[.!?;])\\s+");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final HashMap<String, String> params = new HashMap<>();
    private volatile boolean evaluating;
    private volatile boolean stopRequested;
    private volatile boolean destroyed;

    private SpeechEvaluator() {
    }

    public static SpeechEvaluator createEvaluator(Context context, InitListener listener) {
        SpeechEvaluator evaluator = new SpeechEvaluator();
        if (listener != null) {
            listener.onInit(0);
        }
        return evaluator;
    }

    public void setParameter(String key, String value) {
        params.put(key, value);
    }

    public boolean isEvaluating() {
        return evaluating;
    }

    public void stopEvaluating() {
        stopRequested = true;
    }

    /** Ends a running recording without a result. */
    public void destroy() {
        destroyed = true;
        stopRequested = true;
    }

    public void startEvaluating(String text, String resultParams, EvaluatorListener listener) {
        evaluating = true;
        stopRequested = false;
        final String category = params.containsKey("category") ? params.get("category") : "read_sentence";
        final String audioPath = params.get("ise_audio_path");
        final boolean wav = "wav".equals(params.get("audio_format"));
        final long bos = millis("vad_bos");
        final long eos = millis("vad_eos");
        final long timeout = millis("speech_timeout");
        new Thread(() -> record(text, category, audioPath, wav, bos, eos, timeout, listener),
                "SpeechEvaluator").start();
    }

    private long millis(String key) {
        String value = params.get(key);
        return value == null ? -1 : Long.parseLong(value.trim());
    }

    private void record(String text, String category, String audioPath, boolean wav,
                        long bos, long eos, long timeout, EvaluatorListener listener) {
        AudioRecord recorder;
        try {
            int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    Math.max(minBuffer, FRAME * FRAMES_PER_REPORT * 2));
        } catch (IllegalArgumentException | SecurityException e) {
            recorder = null;
        }
        if (recorder == null || recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            if (recorder != null) {
                recorder.release();
            }
            fail(listener, new SpeechError(ERROR_NO_MIC, "The microphone could not be opened"));
            return;
        }
        recorder.startRecording();
        mainHandler.post(listener::onBeginOfSpeech);

        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        ArrayList<Integer> volumes = new ArrayList<>();
        short[] chunk = new short[FRAME * FRAMES_PER_REPORT];
        int firstVoiced = -1;
        int lastVoiced = -1;
        while (!stopRequested) {
            int read = recorder.read(chunk, 0, chunk.length);
            if (read <= 0) {
                break;
            }
            for (int offset = 0; offset + FRAME <= read; offset += FRAME) {
                int volume = volume(chunk, offset, FRAME);
                if (volume >= VOICED_VOLUME) {
                    if (firstVoiced < 0) {
                        firstVoiced = volumes.size();
                    }
                    lastVoiced = volumes.size();
                }
                volumes.add(volume);
            }
            byte[] data = new byte[read * 2];
            for (int i = 0; i < read; i++) {
                data[2 * i] = (byte) chunk[i];
                data[2 * i + 1] = (byte) (chunk[i] >> 8);
            }
            pcm.write(data, 0, data.length);
            int chunkVolume = volume(chunk, 0, read);
            mainHandler.post(() -> listener.onVolumeChanged(chunkVolume, data));

            long elapsed = volumes.size() * 10L;
            if (timeout > 0 && elapsed >= timeout) {
                break;
            }
            if (firstVoiced < 0 ? bos >= 0 && elapsed >= bos
                    : eos >= 0 && (volumes.size() - 1 - lastVoiced) * 10L >= eos) {
                break;
            }
        }
        recorder.stop();
        recorder.release();
        if (destroyed) {
            evaluating = false;
            return;
        }
        mainHandler.post(listener::onEndOfSpeech);

        if (audioPath != null && !audioPath.isEmpty()) {
            try {
                save(new File(audioPath), pcm.toByteArray(), wav);
            } catch (IOException e) {
                fail(listener, new SpeechError(ERROR_WRITE_AUDIO, "The recording could not be saved: " + e.getMessage()));
                return;
            }
        }
        String document = document(text, category, volumes, firstVoiced, lastVoiced);
        mainHandler.post(() -> {
            evaluating = false;
            listener.onResult(new EvaluatorResult(document), true);
        });
    }

    private void fail(EvaluatorListener listener, SpeechError error) {
        mainHandler.post(() -> {
            evaluating = false;
            listener.onError(error);
        });
    }

    /** Loudness on a 0-30 scale: 2 dB a step, 0 at -60 dBFS and below. */
    private static int volume(short[] samples, int offset, int length) {
        if (length <= 0) {
            return 0;
        }
        double sum = 0;
        for (int i = offset; i < offset + length; i++) {
            sum += (double) samples[i] * samples[i];
        }
        double rms = Math.sqrt(sum / length);
        if (rms < 1) {
            return 0;
        }
        double db = 20 * Math.log10(rms / 32768);
        return (int) Math.max(0, Math.min(30, Math.round((db + 60) / 2)));
    }

    private static void save(File file, byte[] pcm, boolean wav) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            if (wav) {
                out.write(wavHeader(pcm.length));
            }
            out.write(pcm);
        }
    }

    private static byte[] wavHeader(int dataLength) throws IOException {
        ByteArrayOutputStream header = new ByteArrayOutputStream(44);
        DataOutputStream out = new DataOutputStream(header);
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes(36 + dataLength));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(SAMPLE_RATE));
        out.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes(dataLength));
        return header.toByteArray();
    }

    private static String document(String text, String category, List<Integer> volumes,
                                   int firstVoiced, int lastVoiced) {
        String reading = text.trim();
        if (reading.startsWith("[") && reading.indexOf(']') > 0
                && (reading.indexOf('\n') < 0 || reading.indexOf(']') < reading.indexOf('\n'))) {
            reading = reading.substring(reading.indexOf(']') + 1).trim();
        }
        String[] sentenceTexts = "read_word".equals(category)
                ? new String[]{reading} : SENTENCE_END.split(reading);

        List<String> sentences = new ArrayList<>();
        List<List<String>> sentenceWords = new ArrayList<>();
        int expected = 0;
        for (String sentence : sentenceTexts) {
            List<String> words = new ArrayList<>();
            Matcher matcher = WORD.matcher(sentence);
            while (matcher.find()) {
                words.add(matcher.group());
                expected += WORD_FRAMES + LETTER_FRAMES * matcher.group().length();
            }
            if (!words.isEmpty()) {
                sentences.add(sentence.trim());
                sentenceWords.add(words);
            }
        }

        // Each word's part of the voiced stretch: [begin, end) in frames, and its score.
        boolean voiced = firstVoiced >= 0;
        int span = voiced ? lastVoiced - firstVoiced + 1 : 0;
        float fit = voiced && expected > 0 ? (float) Math.min(span, expected) / Math.max(span, expected) : 0f;
        List<int[]> positions = new ArrayList<>();
        List<Float> scores = new ArrayList<>();
        float allScores = 0;
        int done = 0;
        for (List<String> words : sentenceWords) {
            for (String word : words) {
                int weight = WORD_FRAMES + LETTER_FRAMES * word.length();
                int begin = voiced ? firstVoiced + (int) ((long) span * done / expected) : 0;
                int end = voiced ? firstVoiced + (int) ((long) span * (done + weight) / expected) : 0;
                done += weight;
                float score = voiced ? wordScore(volumes, begin, Math.max(end, begin + 1)) : 0f;
                positions.add(new int[]{begin, end});
                scores.add(score);
                allScores += score;
            }
        }

        try {
            XmlSerializer xml = Xml.newSerializer();
            StringWriter writer = new StringWriter();
            xml.setOutput(writer);
            xml.startDocument("utf-8", null);
            xml.startTag(null, "result");
            xml.attribute(null, "category", category);
            xml.attribute(null, "content", reading);
            xml.attribute(null, "total_score", format(scores.isEmpty() ? 0f : fit * allScores / scores.size()));
            xml.attribute(null, "start", String.valueOf(voiced ? firstVoiced : 0));
            xml.attribute(null, "end", String.valueOf(voiced ? lastVoiced + 1 : 0));
            xml.attribute(null, "length", String.valueOf(volumes.size()));
            int index = 0;
            for (int s = 0; s < sentences.size(); s++) {
                List<String> words = sentenceWords.get(s);
                float sentenceScores = 0;
                for (int w = 0; w < words.size(); w++) {
                    sentenceScores += scores.get(index + w);
                }
                xml.startTag(null, "sentence");
                xml.attribute(null, "content", sentences.get(s));
                xml.attribute(null, "total_score", format(fit * sentenceScores / words.size()));
                xml.attribute(null, "word_count", String.valueOf(words.size()));
                xml.attribute(null, "start", String.valueOf(positions.get(index)[0]));
                xml.attribute(null, "end", String.valueOf(positions.get(index + words.size() - 1)[1]));
                for (String word : words) {
                    xml.startTag(null, "word");
                    xml.attribute(null, "content", word);
                    xml.attribute(null, "total_score", format(scores.get(index)));
                    xml.attribute(null, "start", String.valueOf(positions.get(index)[0]));
                    xml.attribute(null, "end", String.valueOf(positions.get(index)[1]));
                    xml.endTag(null, "word");
                    index++;
                }
                xml.endTag(null, "sentence");
            }
            xml.endTag(null, "result");
            xml.endDocument();
            return writer.toString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static float wordScore(List<Integer> volumes, int begin, int end) {
        int voicedFrames = 0;
        long voicedVolume = 0;
        for (int i = begin; i < end && i < volumes.size(); i++) {
            if (volumes.get(i) >= VOICED_VOLUME) {
                voicedFrames++;
                voicedVolume += volumes.get(i);
            }
        }
        if (voicedFrames == 0) {
            return 0f;
        }
        float loudness = Math.min(1f, voicedVolume / (float) voicedFrames / SPEAKING_VOLUME);
        return 5f * voicedFrames / (end - begin) * loudness;
    }

    private static String format(float score) {
        return String.format(Locale.US, "%.3f", score);
    }
}
