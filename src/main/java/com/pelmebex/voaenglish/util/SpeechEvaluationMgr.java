/*
 * Scores spoken English for a single word or a sentence through one process-wide instance that
 * wraps the speech evaluator SDK, and stores the outcomes in SnappyDB under keys built from an MD5
 * of the text. A start method records the target text and optional video name in instance fields,
 * points the evaluator at an audio file path derived from that text, and starts it. The callbacks
 * in mEvaluatorListener later read those same fields to rescore, colour and store the result
 * before passing it to the one registered listener. Because that state is shared, the start
 * methods refuse to begin while an evaluation is running. Static helpers read the stored scores,
 * coloured HTML and published scores back, and map 0–100 scores to star ratings.
 */
package com.pelmebex.voaenglish.util;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.Toast;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.iflytek.cloud.SpeechUtility;
import com.pelmebex.common.utils.MediaHelper;
import com.pelmebex.voaenglish.R;
import com.pelmebex.voaenglish.application.VoaApplication;
import com.pelmebex.voaenglish.util.xml.Result;
import com.pelmebex.voaenglish.util.xml.ResultTranslateUtil;
import com.pelmebex.voaenglish.util.xml.XmlResultParser;
import com.pelmebex.voaenglish.util.xml.entity.Sentence;
import com.pelmebex.voaenglish.util.xml.entity.Word;
import com.snappydb.DB;
import com.snappydb.SnappydbException;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpeechEvaluationMgr {

    private static final String TAG = "SpeechEvaluationMgr";
    /**
     * Created eagerly when the class loads, so the constructor's call to
     * VoaApplication.getAppContext() must already succeed the first time getInstance or any static
     * member is used.
     */
    private static SpeechEvaluationMgr ourInstance = new SpeechEvaluationMgr();
    public static final String SPEECH_TYPE_READ_WORD = "read_word";
    public static final String SPEECH_TYPE_READ_SENTENCE = "read_sentence";
    public static final String EVALUATION_RECORD_DIR = "evaluationRecord";
    /**
     * Word contents that ResultTranslateUtil.getContent maps to these noise and silence markers
     * are skipped by both colouring and sentence rescoring, so they get no colour and do not pull
     * the average down.
     */
    private static final String IFLY_NOISE = "噪音";
    private static final String IFLY_SILENCE = "静音";

    private SpeechEvaluator mIse;
    private SpeechEvaluationListener listener;
    /**
     * Set by the start methods and read by the result callback, so they always describe the
     * evaluation started last; changing them mid-run would file its result under the wrong key.
     */
    private String currentEvaluatingContent;
    private String movieName;
    private double sentenceDuration;

    public static SpeechEvaluationMgr getInstance() {
        return ourInstance;
    }

    /**
     * Only one listener is held: a new one replaces the old, and with null, results are still
     * scored and stored but not forwarded.
     */
    public void setListener(SpeechEvaluationListener listener) {
        this.listener = listener;
    }

    private SpeechEvaluationMgr() {
        Context mContext = VoaApplication.getAppContext();
        // 应用程序在使用SDK的服务前，需要通过此接口进行初始化
        Setting.setLocationEnable(false);
        // The SDK must be initialised here, before createEvaluator is called below.
        SpeechUtility.createUtility(mContext, "appid=YOUR_APP_ID");
        // 初始化评测对象
        mIse = SpeechEvaluator.createEvaluator(mContext, i -> Log.e("科大讯飞:", i + ""));
        mIse.setParameter("language", "en_us");//选择评测语言
        mIse.setParameter("text_encoding", "utf-8");
        mIse.setParameter("vad_bos", "5000");
        mIse.setParameter("vad_eos", "1800");
        mIse.setParameter("speech_timeout", "-1");
        mIse.setParameter("result_level", "complete");
        // The same format string names the raw recording's file extension in getOutputFileName, so
        // the extension matches what the evaluator writes.
        mIse.setParameter("audio_format", MediaHelper.AUDIO_FORMAT);
    }

    /**
     * Returns false for null text or while busy; clearing movieName makes the result be stored
     * under the word alone, and the "[word]\n" header turns "apple" into "[word]\napple".
     */
    public boolean startEvaluationWord(String content) {
        if (content == null) {
            return false;
        }
        if (mIse.isEvaluating()) {
            return false;
        }
        currentEvaluatingContent = content;
        movieName = null;
        sentenceDuration = -1;
        return startEvaluation(String.format(Locale.ENGLISH, "[word]\n%s", content), SPEECH_TYPE_READ_WORD);
    }


    /**
     * Passes -1 as the duration.
     */
    public boolean startEvaluationSentence(String content, String movieName) {
        return startEvaluationSentence(content, movieName, -1);
    }

    /**
     * Returns false for null text or while busy; otherwise the sentence is sent unwrapped, and
     * movieName both chooses the recording directory and prefixes the stored keys.
     */
    public boolean startEvaluationSentence(String content, String movieName, double duration) {
        if (content == null) {
            return false;
        }
        if (mIse.isEvaluating()) {
            return false;
        }
        currentEvaluatingContent = content;
        this.movieName = movieName;
        sentenceDuration = duration;
        return startEvaluation(content, SPEECH_TYPE_READ_SENTENCE);
    }

    /**
     * @param content 要评测的内容
     * @param type    {@link #SPEECH_TYPE_READ_WORD}, {@link #SPEECH_TYPE_READ_SENTENCE}
     */
    private boolean startEvaluation(String content, String type) {
        // Repeats the busy check so a running evaluation is never restarted with new parameters.
        if (mIse.isEvaluating()) {
            return false;
        }

        // Removes every character outside the allowed letters, digits, punctuation, whitespace,
        // quotes and brackets, so for example Chinese text or an em dash is dropped before
        // submission; the "[word]" header survives because brackets and the newline are allowed.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9?!.,\\s;:/'‘ -\"\\[\\]]");
        Matcher matcher = pattern.matcher(content);
        File audioFile = null;
        if (SPEECH_TYPE_READ_WORD.equals(type)) {
            // The file name comes from currentEvaluatingContent, not from the wrapped text, so a
            // word's recording is named after the bare word.
            audioFile = getRawRecordFile(currentEvaluatingContent);
        } else {
            // Only logged: with a null movieName the directory lookup still runs and its result
            // decides the path.
            if (movieName == null) {
                Log.e(TAG, "startEvaluation: wrong input for sentence evaluation");
            }
            audioFile = getRawRecordFile(currentEvaluatingContent, MangoUtils.getVideoPath(movieName));
        }

        // A null file means there is no directory to record into, so the evaluator is not started.
        if (audioFile == null) {
            Toast.makeText(VoaApplication.getAppContext(), "文件异常", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The evaluator writes the raw recording here; since the name is an MD5 of the text,
        // evaluating the same text again overwrites the previous recording.
        mIse.setParameter("ise_audio_path", audioFile.getAbsolutePath());
        mIse.setParameter("category", type);
        // Returns as soon as evaluation starts; the result, errors and volume arrive later through
        // mEvaluatorListener.
        mIse.startEvaluating(matcher.replaceAll(""), null, mEvaluatorListener);
        return true;
    }

    public void stopEvaluation() {
        if (mIse.isEvaluating()) {
            mIse.stopEvaluating();
        }
    }

    public boolean isEvaluating() {
        return mIse.isEvaluating();
    }


    /**
     * Names the ".aac" file with the same MD5 base name as the raw recording, so each raw file
     * pairs with one converted file; a given dirVideoPath wins over the app directory, and null is
     * returned only when both are unavailable.
     */
    public static File getRecordFile(String content, String dirVideoPath) {
        if (getOutputDir(VoaApplication.getAppContext()) == null && dirVideoPath == null){
            return null;
        }

        if (dirVideoPath != null) {
            return new File(dirVideoPath, getConvertedName(content));
        }
        return new File(getOutputDir(VoaApplication.getAppContext()), getConvertedName(content));
    }

    public static File getRecordFile(String content) {
       return getRecordFile(content, null);
    }


    /**
     * Same directory choice as getRecordFile, but with the raw extension taken from
     * MediaHelper.AUDIO_FORMAT.
     */
    public static File getRawRecordFile(String content, String dir) {
        if (getOutputDir(VoaApplication.getAppContext()) == null && dir == null){
            return null;
        }

        if (dir != null) {
            return new File(dir, getOutputFileName(content));
        }
        return new File(getOutputDir(VoaApplication.getAppContext()), getOutputFileName(content));
    }

    private static File getRawRecordFile(String content) {
       return getRawRecordFile(content, null);
    }

    /**
     * 给句子显示颜色
     */
    public static void generateSentenceColor(String sentence, Result resultObject, String videoName) {
        // Colours each scored word inside the sentence and saves the result as HTML under
        // md5(videoName + sentence) + "_spanned", the key getSpannedSentence reads; it stores
        // nothing when any input or the word list is empty.
        if (sentence == null || resultObject == null){
            return;
        }
        SpannableStringBuilder span = new SpannableStringBuilder(sentence);

        ArrayList<Sentence> listSentence = resultObject.sentences;
        if (listSentence == null || listSentence.size() == 0){
            return;
        }
        // Each match starts searching where the previous match ended, so repeated words map to
        // successive occurrences: in "the cat and the dog" the second "the" is found at 12, after
        // the first match ended at 3.
        int nextSearchIndex = 0;
        for (int i = 0; i < listSentence.size(); i++) {
            Sentence sentenceObject = listSentence.get(i);
            if (sentenceObject == null ||
                    (sentenceObject.words == null) ||
                    (sentenceObject.words.size() == 0) ) {
                continue;
            }
            ArrayList<Word> words = sentenceObject.words;
            for (Word wordObject : words) {

                // 如果是噪音或静音 跳过该次测评
                if (wordObject == null ||
                        (wordObject.content == null ) ||
                        (IFLY_NOISE.equals(ResultTranslateUtil.getContent(wordObject.content))) ||
                        (IFLY_SILENCE.equals(ResultTranslateUtil.getContent(wordObject.content)))){
                    continue;
                }

                // The match ignores case; a word not found is skipped without moving the search
                // point.
                int start = sentence.toLowerCase(Locale.ENGLISH).indexOf(wordObject.content.toLowerCase(Locale.ENGLISH), nextSearchIndex);
                if (start == -1){
                    continue;
                }
                int end = start + wordObject.content.length();
                nextSearchIndex = end;
                // Scales by 20, the same factor as toHundredPercentage: a word score of 4.5 gives
                // 90 (good colour), 2.5 gives 50 (middle) and 1.5 gives 30 (bad).
                float power = wordObject.total_score * 20;
                if (power >= 80){
                    span.setSpan(new ForegroundColorSpan(VoaApplication.getAppContext().getResources().getColor(R.color.color_audio_cp_good)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else if (power >= 40){
                    span.setSpan(new ForegroundColorSpan(VoaApplication.getAppContext().getResources().getColor(R.color.color_audio_cp_inner_color)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    span.setSpan(new ForegroundColorSpan(VoaApplication.getAppContext().getResources().getColor(R.color.color_audio_cp_bad)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }

        }
        String value = Html.toHtml(span);
        // An empty HTML result is not stored, so an earlier coloured version under the same key
        // stays.
        if (value == null || value.length() == 0) return;

        //把该句子在电影中的名字放在句子前面一起做key
        if (videoName != null){
            // The same video-name prefix is added by getSpannedSentence and by setScore, which
            // keeps the three keys in step.
            sentence = videoName + sentence;
        }

        DB snappydb = MangoUtils.getSnapDB();
        if (snappydb == null) return;
        try {
            String md5Sentence = MangoUtils.md5(sentence);
            snappydb.put(md5Sentence + "_spanned", value);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null when there is no database or the read throws, so callers must handle null as
     * well as the stored HTML.
     */
    public static String getSpannedSentence(String sentence, String videoName) {
        if (videoName != null) {
            sentence = videoName + sentence;
        }
        DB snappydb = MangoUtils.getSnapDB();
        if (snappydb == null) return null;

        String value = "";
        String md5Sentence = "";
        try {
            md5Sentence = MangoUtils.md5(sentence);
            value = snappydb.get(md5Sentence + "_spanned");
        } catch (SnappydbException e) {
            e.printStackTrace();
            return null;
        }
        return value;

    }


    public static void setScore(String word, double score) {
        // Negative scores are ignored; the score is stored unscaled under md5(word) + "_score",
        // and getScore multiplies it by 20 when reading.
        if (word != null && !(score < 0)) {
            DB snappydb = MangoUtils.getSnapDB();
            if (snappydb == null) return;
            try {
                String md5Sentence = MangoUtils.md5(word);
                snappydb.putDouble(md5Sentence + "_score", score);
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
        }
    }


    public static void setScore(String fromFileName, String sentence, double score) {
        if (sentence != null && !(score < 0)) {
            // With a null fromFileName the key is the same as setScore(word) for that text, so
            // words and unprefixed sentences share one key space.
            if (fromFileName != null) {
                sentence = fromFileName + sentence;
            }
            DB snappydb = MangoUtils.getSnapDB();
            if (snappydb == null) return;
            try {
                String md5Sentence = MangoUtils.md5(sentence);
                snappydb.putDouble(md5Sentence + "_score", score);
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 为了对于单个词能够记录带音标的评测上次的结果
     */
    public static int getScore(String word) {
        // Returns -1 when there is no database or the read throws; otherwise the stored score
        // times 20, truncated, so 3.87 gives 77.
        DB snappydb = MangoUtils.getSnapDB();
        if (snappydb == null) return -1;
        try {
            String md5Value = MangoUtils.md5(word);
            return toHundredPercentage(snappydb.getDouble(md5Value + "_score"));
        } catch (SnappydbException e) {
            return -1;
        }
    }

    /**
     * 为了录音的句子上显示上次的录音结果
     */
    public static int getScore(String sentence, String videoName) {
        // Unlike the word variant, failure returns 0 here, which callers cannot tell apart from a
        // real zero score.
        DB snappydb = MangoUtils.getSnapDB();
        if (snappydb == null) return 0;
        String value = sentence;
        if (videoName != null) {
            value = videoName + sentence;
        }
        try {
            String md5Value = MangoUtils.md5(value);
            return toHundredPercentage(snappydb.getDouble(md5Value + "_score"));
        } catch (SnappydbException e) {
            return 0;
        }
    }

    private static void setSoundmark(String word, String soundmark) {
        if (word == null || soundmark == null) {
            return;
        }
        DB snappydb = MangoUtils.getSnapDB();
        if (snappydb == null) return;
        try {
            String md5Word = MangoUtils.md5(word);
            // Written under md5(word) + "_soundmark", the key that getSoundmark reads.
            snappydb.put(md5Word + "_soundmark", soundmark);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    public static String getSoundmark(String word) {
        DB snappydb = MangoUtils.getSnapDB();
        if (snappydb == null) return "";
        try {
            String md5 = MangoUtils.md5(word);
            // A stored value comes back wrapped in square brackets; on failure the result is an
            // empty string with no brackets.
            return "[" + snappydb.get(md5 + "_soundmark") + "]";
        } catch (SnappydbException e) {
            return "";
        }
    }

    /**
     * Below 60 is low, 60–79 middle and 80 or more high; this scale never returns NONE or PERFECT.
     */
    public static SpeechResultRate getWordSpeechResultRate(int score) {
        if (score < 60) {
            return SpeechResultRate.SPEECH_RESULT_RATE_LOW;
        } else if (score < 80) {
            return SpeechResultRate.SPEECH_RESULT_RATE_MIDDLE;
        } else {
            return SpeechResultRate.SPEECH_RESULT_RATE_HIGH;
        }
    }

    /**
     * Below 50 is none, 50–59 low, 60–79 middle, 80–89 high and 90 or more perfect; for example 85
     * gives HIGH.
     */
    public static SpeechResultRate getVideoAverageSpeechResultRate(int score) {
        if (score < 50) {
            return SpeechResultRate.SPEECH_RESULT_RATE_NONE;
        } else if (score < 60) {
            return SpeechResultRate.SPEECH_RESULT_RATE_LOW;
        } else if (score < 80) {
            return SpeechResultRate.SPEECH_RESULT_RATE_MIDDLE;
        } else if (score < 90){
            return SpeechResultRate.SPEECH_RESULT_RATE_HIGH;
        } else {
            return SpeechResultRate.SPEECH_RESULT_RATE_PERFECT;
        }
    }

    public static int getVideoAverageSpeechResultStar(int score) {
        // Turns the rate into 0–4 stars, so 85 gives HIGH and then 3 stars.
        switch (getVideoAverageSpeechResultRate(score)) {
            case SPEECH_RESULT_RATE_LOW:
                return 1;
            case SPEECH_RESULT_RATE_MIDDLE:
                return 2;
            case SPEECH_RESULT_RATE_HIGH:
                return 3;
            case SPEECH_RESULT_RATE_PERFECT:
                return 4;
            case SPEECH_RESULT_RATE_NONE:
            default:
                return 0;
        }
    }

    /**
     * Receives the evaluator callbacks on the caller's behalf; onResult gets the parsed result
     * after sentence rescoring and after it has been stored, and onVolumeChanged gets the rescaled
     * level.
     */
    public interface SpeechEvaluationListener {
        void onError(SpeechError e);
        void onSpeechReady();
        void onSpeechEnd();
        void onResult(Result result);
        void onVolumeChanged(int volume);
    }


    public enum SpeechResultRate {
        /**
         * 0颗星
         */
        SPEECH_RESULT_RATE_NONE,
        /**
         * 1颗星
         */
        SPEECH_RESULT_RATE_LOW,
        /**
         * 2颗星
         */
        SPEECH_RESULT_RATE_MIDDLE,
        /**
         * 3颗星
         */
        SPEECH_RESULT_RATE_HIGH,
        /**
         * 4颗星
         */
        SPEECH_RESULT_RATE_PERFECT
    }

    private static File getOutputDir(Context context) {
        // Android returns null from getExternalFilesDir when shared storage is unavailable, which
        // is what the record-file helpers check for.
        return context.getExternalFilesDir(EVALUATION_RECORD_DIR);
    }

    private static String getOutputFileName(String content) {
        return MangoUtils.md5(content) + "." + MediaHelper.AUDIO_FORMAT;
    }

    private static String getConvertedName(String content) {
        return MangoUtils.md5(content) + ".aac";
    }

    /**
     * The key is the plain word plus "_publishedScore", with no MD5; 60 is returned for a null
     * word or no database, but 0 when the read throws.
     */
    public static int getLastPublishedScore(String word) {
        if (word == null) return 60;
        String key = word + "_publishedScore";
        DB snappydb = MangoUtils.getSnapDB();
        if (snappydb == null) return 60;
        try {
            int value = snappydb.getInt(key);
            return value;
        } catch (SnappydbException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static void setPublishedScore(String word, int score) {
        // Only scores of 60 or more are stored, matching the 60 that getLastPublishedScore returns
        // by default.
        if (word != null && score >= 60) {
            String key = word + "_publishedScore";
            DB snappydb = MangoUtils.getSnapDB();
            if (snappydb == null) return;
            try {
                snappydb.putInt(key, score);
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
        }
    }

    private EvaluatorListener mEvaluatorListener = new EvaluatorListener() {
        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {
            // Only the final chunk is handled, because result_level "complete" makes it carry the
            // whole result; earlier chunks are ignored.
            if (isLast) {
                StringBuilder sb = new StringBuilder();
                sb.append(result.getResultString());

                // The result is parsed and saved whether or not a listener is set; a set listener
                // then receives the parsed Result.
                if (!TextUtils.isEmpty(sb)) {
                    // 解析测评结果
                    XmlResultParser resultParser = new XmlResultParser();
                    Result result1 = resultParser.parse(sb.toString());

                    // Rescoring runs before colouring and saving, so the stored score and colours
                    // both use the blended total that the listener also receives.
                    if (result1.category.equals(SPEECH_TYPE_READ_SENTENCE)){
                        result1 = reCalcSentenceScore(result1);
                        SpeechEvaluationMgr.generateSentenceColor(currentEvaluatingContent, result1, movieName);
                    }

                    if (result1.category.equals(SPEECH_TYPE_READ_WORD)){
                        // Word scores are keyed by the bare content and sentence scores by
                        // movieName plus content, which matches the two getScore overloads.
                        setScore(currentEvaluatingContent, result1.total_score);
                    } else if (result1.category.equals(SPEECH_TYPE_READ_SENTENCE)){
                        setScore(movieName, currentEvaluatingContent, result1.total_score);
                    }

                    if (listener != null) {
                        listener.onResult(result1);
                    }

                }

            }

        }

        @Override
        public void onError(SpeechError error) {
            error.printStackTrace();
            // Errors are printed, then forwarded when a listener is set; the shared fields are not
            // reset, so a new start can begin once the evaluator stops.
            if (listener != null)
                listener.onError(error);
        }

        @Override
        public void onBeginOfSpeech() {
            if (null != listener)
                listener.onSpeechReady();
        }

        @Override
        public void onEndOfSpeech() {
            Log.d(TAG, "evaluator stoped");
            if (null != listener)
                listener.onSpeechEnd();
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            Log.d(TAG, "当前的音量是：" + volume);
            // Rescales the raw volume as (volume + 30) * 1.66, truncated: 0 becomes 49 and 30
            // becomes 99.
            if (null != listener)
                listener.onVolumeChanged((int)((volume + 30) * 1.66));
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };


    /**
     * 如果是句子 需要重新计算总分数
     */
    public static Result reCalcSentenceScore(Result result) {

        // Only sentence results with a sentence list are changed; any other result is returned as
        // it is.
        if (result.category.equals(SPEECH_TYPE_READ_SENTENCE) && result.sentences != null){
            int wordSize = 0;
            // A single one-word sentence first takes that word's score as its total, so the blend
            // below gives back that same score.
            if (result.sentences.size() == 1){
                if (result.sentences.get(0).word_count == 1){
                    result.total_score = result.sentences.get(0).words.get(0).total_score;
                }
            }
            if (result.sentences.size() >= 1){
                float totalScore = 0;
                for (Sentence sentence1 : result.sentences){
                    if (sentence1.words == null || sentence1.words.size() <= 0){
                        continue;
                    }
                    for (Word word : sentence1.words){
                        // Only noise and silence entries are skipped; words whose content is null
                        // still count toward the average.
                        if (word.content != null &&
                                (IFLY_NOISE.equals(ResultTranslateUtil.getContent(word.content)) ||
                                IFLY_SILENCE.equals(ResultTranslateUtil.getContent(word.content)))){
                            continue;
                        }
                        totalScore += word.total_score;
                        wordSize++;
                    }
                }

                if (wordSize > 0){
                    // Averages the evaluator total with the mean word score, for example total 3.0
                    // and words 4.0 and 4.0 give 3.5; with no counted words the total stays
                    // unchanged.
                    result.total_score = (result.total_score + totalScore / wordSize) / 2;
                }
            }
        }
        return result;
    }

    public static int toHundredPercentage(double value) {
        // Truncates toward zero, so 4.99 gives 99 rather than 100.
        return (int)(value * 20);
    }
}
