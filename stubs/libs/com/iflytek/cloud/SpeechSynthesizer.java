/*
 * Stand-in for com.iflytek.cloud.SpeechSynthesizer (iFlytek text to speech: a vendor SDK over a
 * cloud service, not served). It speaks through the platform's android.speech.tts.TextToSpeech
 * where an engine is available: "voice_name" picks British English when it names "enuk" (American
 * otherwise), "speed" and "pitch" (0-100, 50 normal) and "volume" (0-100) are applied. When
 * "tts_audio_path" is set it also synthesizes the text to that file as raw 16 kHz mono 16-bit PCM
 * (the engine's WAV output, mixed down and resampled), written before the spoken utterance ends;
 * an engine that writes no WAV leaves no file. pauseSpeaking() stops (TextToSpeech cannot pause).
 * The listener hears begin, progress and completion either way, on the main thread: onSpeakBegin,
 * onSpeakProgress as the engine reports ranges and 100 at the end, onBufferProgress 100 when the
 * file is written, then onCompleted(null); with no engine it hears onSpeakBegin, onSpeakProgress 0
 * and onCompleted with a SpeechError.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Locale;

public class SpeechSynthesizer {
    private static final int PCM_RATE = 16000;
    private static final int ERROR_NO_ENGINE = 1;
    private static final int ERROR_SPEAKING = 2;
    private static final int NOT_READY = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final HashMap<String, String> params = new HashMap<>();
    private final TextToSpeech tts;
    private int initStatus = NOT_READY;
    private Runnable pending;
    private SynthesizerListener speaking;
    private int utterances;

    private SpeechSynthesizer(Context context, InitListener listener) {
        tts = new TextToSpeech(context.getApplicationContext(), status -> {
            initStatus = status;
            if (listener != null) {
                listener.onInit(status == TextToSpeech.SUCCESS ? 0 : ERROR_NO_ENGINE);
            }
            if (pending != null) {
                Runnable start = pending;
                pending = null;
                start.run();
            }
        });
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    public void setParameter(String key, String value) {
        params.put(key, value);
    }

    public void startSpeaking(String text, SynthesizerListener listener) {
        if (initStatus == NOT_READY) {
            pending = () -> speak(text, listener);
        } else {
            speak(text, listener);
        }
    }

    private void speak(String text, SynthesizerListener listener) {
        if (initStatus != TextToSpeech.SUCCESS) {
            listener.onSpeakBegin();
            listener.onSpeakProgress(0, 0, 0);
            listener.onCompleted(new SpeechError(ERROR_NO_ENGINE, "No text-to-speech engine"));
            return;
        }
        speaking = listener;
        String voice = params.get(SpeechConstant.VOICE_NAME);
        tts.setLanguage(voice != null && voice.contains("enuk") ? Locale.UK : Locale.US);
        tts.setSpeechRate(level(SpeechConstant.SPEED, 50) / 50f);
        tts.setPitch(level(SpeechConstant.PITCH, 50) / 50f);
        Bundle bundle = new Bundle();
        bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, level(SpeechConstant.VOLUME, 100) / 100f);

        utterances++;
        String speakId = "speak" + utterances;
        String fileId = "file" + utterances;
        String path = params.get(SpeechConstant.TTS_AUDIO_PATH);
        File wav = path == null ? null : new File(path + ".wav");
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                if (utteranceId.equals(speakId)) {
                    mainHandler.post(listener::onSpeakBegin);
                }
            }

            @Override
            public void onRangeStart(String utteranceId, int start, int end, int frame) {
                if (utteranceId.equals(speakId) && text.length() > 0) {
                    mainHandler.post(() -> listener.onSpeakProgress(end * 100 / text.length(), start, end));
                }
            }

            @Override
            public void onDone(String utteranceId) {
                if (utteranceId.equals(fileId)) {
                    if (toPcm(wav, new File(path))) {
                        mainHandler.post(() -> listener.onBufferProgress(100, 0, text.length(), null));
                    }
                } else if (utteranceId.equals(speakId)) {
                    mainHandler.post(() -> {
                        listener.onSpeakProgress(100, 0, text.length());
                        listener.onCompleted(null);
                    });
                }
            }

            @Override
            public void onError(String utteranceId) {
                if (utteranceId.equals(fileId)) {
                    wav.delete();
                } else if (utteranceId.equals(speakId)) {
                    mainHandler.post(() -> listener.onCompleted(new SpeechError(ERROR_SPEAKING, "Speaking failed")));
                }
            }
        });
        if (wav != null) {
            tts.synthesizeToFile(text, bundle, wav, fileId);
        }
        tts.speak(text, TextToSpeech.QUEUE_ADD, bundle, speakId);
    }

    private int level(String key, int normal) {
        String value = params.get(key);
        return value == null ? normal : Integer.parseInt(value.trim());
    }

    public void pauseSpeaking() {
        pending = null;
        tts.stop();
        if (speaking != null) {
            speaking.onSpeakPaused();
        }
    }

    public void destroy() {
        pending = null;
        tts.shutdown();
    }

    /**
     * Converts the engine's 16-bit PCM WAV to raw 16 kHz mono PCM in target, written whole (through
     * a temporary file) so a reader never sees part of it. False when the WAV is not of that kind.
     */
    private static boolean toPcm(File wav, File target) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream file = new FileInputStream(wav)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = file.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, read);
                }
            }
            wav.delete();
            ByteBuffer in = ByteBuffer.wrap(bytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
            if (in.remaining() < 12 || in.getInt(0) != 0x46464952 || in.getInt(8) != 0x45564157) {
                return false;
            }
            int channels = 0;
            int rate = 0;
            int bits = 0;
            int dataStart = -1;
            int dataLength = 0;
            for (int at = 12; at + 8 <= in.limit(); ) {
                int id = in.getInt(at);
                int length = in.getInt(at + 4);
                if (id == 0x20746d66) {
                    channels = in.getShort(at + 10);
                    rate = in.getInt(at + 12);
                    bits = in.getShort(at + 22);
                } else if (id == 0x61746164) {
                    dataStart = at + 8;
                    dataLength = Math.min(length, in.limit() - dataStart);
                    break;
                }
                at += 8 + length + (length & 1);
            }
            if (dataStart < 0 || bits != 16 || channels < 1 || rate < 1) {
                return false;
            }
            int frames = dataLength / (2 * channels);
            int outFrames = (int) ((long) frames * PCM_RATE / rate);
            ByteArrayOutputStream out = new ByteArrayOutputStream(outFrames * 2);
            for (int i = 0; i < outFrames; i++) {
                double position = (double) i * rate / PCM_RATE;
                int first = (int) position;
                int second = Math.min(first + 1, frames - 1);
                double part = position - first;
                double sample = (1 - part) * mono(in, dataStart, channels, first)
                        + part * mono(in, dataStart, channels, second);
                short value = (short) Math.round(sample);
                out.write(value);
                out.write(value >> 8);
            }
            File temp = new File(target.getPath() + ".part");
            try (OutputStream file = new FileOutputStream(temp)) {
                out.writeTo(file);
            }
            return temp.renameTo(target);
        } catch (IOException e) {
            return false;
        }
    }

    private static double mono(ByteBuffer in, int dataStart, int channels, int frame) {
        double sum = 0;
        for (int c = 0; c < channels; c++) {
            sum += in.getShort(dataStart + (frame * channels + c) * 2);
        }
        return sum / channels;
    }
}
