/*
 * Wraps a speech-evaluation SDK as a process-wide singleton that scores spoken English words and
 * sentences, and keeps scores, colored sentence HTML and phonetic marks in SnappyDB under keys
 * built from the md5 of the content. A start method records the content, movieName and
 * sentenceDuration in fields, and startEvaluation strips unsupported characters, picks the file
 * the recording is saved to and starts the evaluator with mEvaluatorListener. When the final
 * result arrives, that listener parses the XML, rescores and colors sentence results, saves the
 * score and forwards the Result to the registered SpeechEvaluationListener. Because the callback
 * reads the fields set at start, every start path refuses to run while the evaluator is already
 * busy. Stored scores are multiplied by 20 when read back, so a stored 4.2 reads as 84.
 */
package com.pelmebex.voaenglish.manager;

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
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.iflytek.cloud.SpeechUtility;
import com.pelmebex.common.utils.MangoUtils;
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
import com.valtalia.net.util.MangoNetUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpeechEvaluationMgr {
	/**
	 * Eagerly created when the class loads, so the constructor reads VoaApplication.appContext at
	 * that moment and needs it to be set before any first use of this class.
	 */
	private static SpeechEvaluationMgr ourInstance = new SpeechEvaluationMgr();
	
	/**
	 * NONE and PERFECT are produced only by getVideoAverageSpeechResultRate; the per-word grading
	 * never returns them.
	 */
	public enum SpeechResultRate {
		SPEECH_RESULT_RATE_NONE, SPEECH_RESULT_RATE_LOW, SPEECH_RESULT_RATE_MIDDLE, SPEECH_RESULT_RATE_HIGH, SPEECH_RESULT_RATE_PERFECT
	}
	
	// 根据结果的评分进行分级
	public static SpeechResultRate getWordSpeechResultRate(int score) {
		// For example, 59 gives LOW, 60 to 79 give MIDDLE and 80 or more give HIGH.
		if (score < 60) {
			return SpeechResultRate.SPEECH_RESULT_RATE_LOW;
		} else if (score < 80) {
			return SpeechResultRate.SPEECH_RESULT_RATE_MIDDLE;
		} else {
			return SpeechResultRate.SPEECH_RESULT_RATE_HIGH;
		}
	}
	
	/**
	 * These strings are sent as the evaluator's "category" parameter and compared with
	 * Result.category to decide how a finished result is stored.
	 */
	public static final String SPEECH_TYPE_READ_WORD = "read_word";
	public static final String SPEECH_TYPE_READ_SENTENCE = "read_sentence";
	
	private static final String TAG = "SpeechEvaluationMgr";
	
	/**
	 * Compared with the translated word content so that noise and silence entries in a result are
	 * not colored.
	 */
	private static final String IFLY_NOISE = "噪音";
	private static final String IFLY_SILENCE = "静音";
	
	public static final String EVALUATION_RECORD_DIR = "evaluationRecord";
	private SpeechEvaluator mIse;
	/**
	 * Set by the start methods and read by the result callback, so they describe whichever
	 * evaluation is running; movieName is null for word evaluations.
	 */
	private String currentEvaluatingContent;
	private String movieName;
	private double sentenceDuration;
	
	/**
	 * Only one listener is held; setting another replaces it, and every callback checks it for
	 * null first.
	 */
	private SpeechEvaluationListener listener;
	
	public static SpeechEvaluationMgr getInstance() {
		return ourInstance;
	}
	
	public void setListener(SpeechEvaluationListener listener) {
		this.listener = listener;
	}
	
	public interface SpeechEvaluationListener
	{
		public void onError(SpeechError error);
		
		public void onResult(Result result);
		
		public void onSpeechReady();
		public void onSpeechEnd();
		public void onVolumeChanged(int volume);
	}
	
	private final EvaluatorListener mEvaluatorListener = new EvaluatorListener() {
		
		@Override
		public void onResult(EvaluatorResult result, boolean isLast) {
			// Partial results are ignored; only the final chunk is parsed and stored.
			if (isLast) {
				StringBuilder resultBuilder = new StringBuilder();
				resultBuilder.append(result.getResultString());
				if (!TextUtils.isEmpty(resultBuilder) && listener != null) {
					XmlResultParser resultParser = new XmlResultParser();
					Result resultEntity = resultParser.parse(resultBuilder.toString());
					// Rescoring runs before setScore, so the stored sentence score is the averaged
					// one and not the raw SDK total.
					if (resultEntity.category.equals(SPEECH_TYPE_READ_SENTENCE)) {
						reCalcSentenceScore(resultEntity);
						generateSentenceColor(currentEvaluatingContent, resultEntity, movieName);
					}
					
					// 如果是评测字词的结果，则保存评测结果
					if (resultEntity.category.equals(SPEECH_TYPE_READ_WORD)) {
						setScore(currentEvaluatingContent, resultEntity.total_score);
					} else if (resultEntity.category.equals(SPEECH_TYPE_READ_SENTENCE)) {
						// The key is movieName plus the sentence, the same form that
						// getScore(content, movieName) and getSpannedSentence read.
						setScore(movieName, currentEvaluatingContent, resultEntity.total_score);
					}
					listener.onResult(resultEntity);
				}
			}
		}
		
		@Override
		public void onError(SpeechError error) {
			error.printStackTrace();
			if (listener != null) {
				listener.onError(error);
			}
		}
		
		@Override
		public void onEndOfSpeech() {
			Log.d(TAG, "evaluator stoped");
			if (listener != null) {
				listener.onSpeechEnd();
			}
		}
		
		@Override
		public void onBeginOfSpeech() {
			if (listener != null) {
				listener.onSpeechReady();
			}
		}
		
		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}
		
		@Override
		public void onVolumeChanged(int volume, byte[] data) {
			Log.d(TAG, "当前的音量是：" + volume);
			if (listener != null) {
				// Shifts and scales the SDK volume before passing it on: 0 gives (int) 49.8 = 49,
				// and 30 gives (int) 99.6 = 99.
				listener.onVolumeChanged((int) ((volume + 30) * 1.66));
			}
			
		}
	};
	
	/**
	 * Sets the parameters that never change; the recording path and category are set for each
	 * evaluation in startEvaluation.
	 */
	private SpeechEvaluationMgr() {
		Context context = VoaApplication.appContext;
		// 设置您申请的应用appid
		Setting.setLocationEnable(false);
		SpeechUtility.createUtility(context, "appid=" + "YOUR_APP_ID");
		// 初始化语音评测对象
		mIse = SpeechEvaluator.createEvaluator(context, new InitListener() {
			
			@Override
			public void onInit(int code) {
				Log.e("科大讯飞:", "" + code);
				
			}
		});
		
		mIse.setParameter("language", "en_us");
		mIse.setParameter("text_encoding", "utf-8");
		
		// 设置前端点
		mIse.setParameter("vad_bos", "5000");
		// 设置后端点
		mIse.setParameter("vad_eos", "1800");
		// 设置录音时间
		mIse.setParameter("speech_timeout", "-1");
		// Requests the full XML result, which XmlResultParser turns into a Result.
		mIse.setParameter("result_level", "complete");
		// The same format constant names the raw recording file's extension in getOutputFileName.
		mIse.setParameter("audio_format", MediaHelper.AUDIO_FORMAT);
	}

    /**
     * 开始评测一个单词
     * @return 评测是否启动成功
     */
	public boolean startEvaluationWord(String content) {
		// Returns false for null content or while an evaluation is running; movieName is cleared
		// so that startEvaluation saves the recording in the default directory.
		if (null != content && !mIse.isEvaluating()) {
			currentEvaluatingContent = content;
			movieName = null;
			sentenceDuration = -1;
			// "apple" is sent as "[word]\napple"; the brackets and the newline are in the kept
			// character set, so the prefix survives stripping, while the record file is named from
			// the bare word.
			return startEvaluation(String.format(Locale.ENGLISH, "[word]\n%s", content), SPEECH_TYPE_READ_WORD);
		} else {
			return false;
		}
	}
	
	public boolean startEvaluationSentence(String content, String movieName) {
		// A duration of -1 is passed when the caller gives none.
		return startEvaluationSentence(content, movieName, -1);
	}
	
	public boolean startEvaluationSentence(String content, String movieName, double sentenceDuration) {
		if (null != content && !mIse.isEvaluating()) {
			currentEvaluatingContent = content;
			this.movieName = movieName;
			this.sentenceDuration = sentenceDuration;
			
			return startEvaluation(content, SPEECH_TYPE_READ_SENTENCE);
		} else {
			return false;
		}
	}
	
	private boolean startEvaluation(String content, String type) {
		if (!mIse.isEvaluating()) {
			// 去掉评测不支持的字符
			Pattern p = Pattern.compile("[^a-zA-Z0-9?!.,\\s;:/'‘ -\"\\[\\]]");
			Matcher m = p.matcher(content);
			File saveFile = null;
			// Word recordings go to the app's external files directory, and sentence recordings go
			// to the video path of movieName.
			if (type.equals(SPEECH_TYPE_READ_WORD)) {
				saveFile = getRawRecordFile(currentEvaluatingContent);
			} else {
				if (movieName == null) {
					Log.e(TAG, "startEvaluation: wrong input for sentence evaluation");
				}
				saveFile = getRawRecordFile(currentEvaluatingContent,
						MangoUtils.getVideoPath(VoaApplication.appContext, movieName));
			}
			// saveFile is null only when the default directory is unavailable and no path was
			// given.
			if (null == saveFile) {
				Toast.makeText(VoaApplication.appContext, "文件异常", Toast.LENGTH_SHORT).show();
				return false;
			}
			// The SDK saves the raw recording at this path, named from the md5 of the unstripped
			// content.
			mIse.setParameter("ise_audio_path", saveFile.getAbsolutePath());
			// 設置評測類型
			mIse.setParameter("category", type);
			mIse.startEvaluating(m.replaceAll(""), null, mEvaluatorListener);
			return true;
		} else {
			return false;
		}
	}
	
	public void stopEvaluation() {
		// Does nothing while idle.
		if (mIse.isEvaluating()) {
			mIse.stopEvaluating();
		}
	}
	
	public boolean isEvaluating() {
		return mIse.isEvaluating();
	}
	
	/**
	 * 生成录音文件 带aac后缀
	 */
	public static File getRecordFile(String content, String path) {
		// A given path takes priority over the default directory; the name is the md5 of the
		// content with ".aac", so it shares its base name with the raw recording.
		if (getOutputDir(VoaApplication.appContext) == null && path == null) {
			return null;
		} else if (path != null) {
			return new File(path, getConvertedName(content));
		}
		return new File(getOutputDir(VoaApplication.appContext), getConvertedName(content));
	}
	
	/**
	 * 生成录音文件 带aac后缀
	 */
	public static File getRecordFile(String content) {
		return getRecordFile(content, null);
	}
	
	/**
	 * 生成原始录音文件
	 */
	public static File getRawRecordFile(String content, String path) {
		// Same directory rule as getRecordFile, but with the raw audio-format extension.
		if ((getOutputDir(VoaApplication.appContext) == null) && (path == null)) {
			return null;
		} else if (path != null) {
			return new File(path, getOutputFileName(content));
		}
		return new File(getOutputDir(VoaApplication.appContext), getOutputFileName(content));
	}
	
	/**
	 * 生成原始录音文件
	 */
	private static File getRawRecordFile(String content) {
		return getRawRecordFile(content, null);
	}
	
	/**
	 * Colors each evaluated word in the sentence by its score, then stores the result as HTML.
	 * Words are searched for in order in the lower-cased content starting from the end of the
	 * previous match, so a repeated word maps to its next occurrence; a word that is not found is
	 * skipped and the search position stays where it was.
	 */
	public static void generateSentenceColor(String content, Result result, String movieName) {
		if (null == content || null == result) {
			return;
		}
		SpannableStringBuilder spannedTextBuilder = new SpannableStringBuilder(content);
		int nLastIndex = 0;
		ArrayList<Sentence> alSentences = result.sentences;
		if (null == alSentences || 0 == alSentences.size()) {
			return;
		}
		
		for (int index = 0; index < alSentences.size(); index++) {
			Sentence tempSentence = alSentences.get(index);
			if (null == tempSentence || null == tempSentence.words || tempSentence.words.size() == 0) {
				continue;
			}
			for (Word temWord : tempSentence.words) {
				if (null == temWord || null == temWord.content) {
					continue;
				}
				String strTemp = ResultTranslateUtil.getContent(temWord.content);
				if (IFLY_NOISE.equals(strTemp) || IFLY_SILENCE.equals(strTemp)) {
					// 如果是噪音 或者 静音 则不处理
					continue;
				}
				String strOrigin = content.toLowerCase(Locale.ENGLISH);
				String strPlain = temWord.content.toLowerCase(Locale.ENGLISH);
				int nStart = strOrigin.indexOf(strPlain, nLastIndex);
				if (-1 == nStart) { // 找不到所评测的单词
					
					continue;
				}
				nLastIndex = nStart + temWord.content.length();
				// Word scores are scaled by 20: 4.0 gives 80 (good color), 2.5 gives 50 (middle
				// color) and 1.5 gives 30 (bad color).
				int score = (int) ((temWord.total_score) * 20);
				if (score >= 80) {
					spannedTextBuilder.setSpan(new ForegroundColorSpan(VoaApplication.appContext.getResources().getColor(
							R.color.color_audio_cp_good)), nStart, nLastIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				} else if (score >= 40) {
					spannedTextBuilder.setSpan(new ForegroundColorSpan(VoaApplication.appContext.getResources().getColor(
							R.color.color_audio_cp_inner_color)), nStart, nLastIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				} else {
					spannedTextBuilder.setSpan(new ForegroundColorSpan(VoaApplication.appContext.getResources().getColor(
							R.color.color_audio_cp_bad)), nStart, nLastIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				}
				
			}
		}
		// Html.toHtml turns the color spans into markup, so the stored string carries the
		// coloring.
		String spanned = Html.toHtml(spannedTextBuilder);
		
		// 如果length == 0，有可能删除数据
		if (null == spanned || (0 == spanned.length())) {
			return;
		}
		if (movieName != null) {
			content = movieName + content;
		}
		DB snappyDB = MangoUtils.getSnapDB(VoaApplication.appContext);
		if (snappyDB != null) {
			try {
				// Same key form as getSpannedSentence: md5 of movieName plus content, with
				// "_spanned" appended.
				snappyDB.put(MangoNetUtils.md5(content) + "_spanned", spanned);
			} catch (SnappydbException e) {
				e.printStackTrace();
			}
		}

	}
	
	/**
	 * Returns null when the database is unavailable or the get throws, for example when the
	 * sentence has never been colored.
	 */
	public static String getSpannedSentence(String sentence, String movieName) {
		if (movieName != null) {
			sentence = movieName + sentence;
		}
		
		DB snappyDB = MangoUtils.getSnapDB(VoaApplication.appContext);
		if (snappyDB == null) {
			return null;
		}
		try {
			String result = snappyDB.get(MangoNetUtils.md5(sentence) + "_spanned");
			return result;
		} catch (SnappydbException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static void setScore(String word, double score) {
		// Negative scores are not stored; the score is stored unscaled, and getScore multiplies it
		// by 20.
		if (null == word || score < 0) {
			return;
		}
		DB snappyDB = MangoUtils.getSnapDB(VoaApplication.appContext);
		if (snappyDB != null) {
			try {
				snappyDB.putDouble(MangoNetUtils.md5(word) + "_score", score);
			} catch (SnappydbException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * When dubID equals the movieName later passed to getScore, both use the same key.
	 */
	public static void setScore(String dubID, String sentence, double score) {
		if (null == sentence || score < 0) {
			return;
		}
		if (dubID != null) {
			sentence = dubID + sentence;
		}
		DB snappyDB = MangoUtils.getSnapDB(VoaApplication.appContext);
		if (snappyDB != null) {
			try {
				snappyDB.putDouble(MangoNetUtils.md5(sentence) + "_score", score);
			} catch (SnappydbException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Returns -1 when the database is missing or the get throws; a stored 4.35 reads as 87.
	 */
	public static int getScore(String content) {
		DB snappyDB = MangoUtils.getSnapDB(VoaApplication.appContext);
		if (snappyDB == null) {
			return -1;
		}
		try {
			int result = toHundredPercentage(snappyDB.getDouble(MangoNetUtils.md5(content) + "_score"));
			return result;
		} catch (SnappydbException e) {
		}
		// 没有评测过返回-1
		return -1;
	}
	
	/**
	 * Unlike the single-argument form, this returns 0 both when the database is missing and when
	 * no score is found.
	 */
	public static int getScore(String content, String movieName) {
		DB snappyDB = MangoUtils.getSnapDB(VoaApplication.appContext);
		if (snappyDB == null) {
			return 0;
		}
		if (movieName != null) {
			content = movieName + content;
		}
		try {
			int result = toHundredPercentage(snappyDB.getDouble(MangoNetUtils.md5(content) + "_score"));
			return result;
		} catch (SnappydbException e) {
		}
		// 没有评测过返回0
		return 0;
	}
	
	/**
	 * Stores the phonetic mark under md5(word) plus "_soundmark".
	 */
	private static void setSoundmark(String word, String soundMark) {// 存音标
		if (word == null || soundMark == null) {
			return;
		} else {
			DB snappyDB = MangoUtils.getSnapDB(VoaApplication.appContext);
			if (snappyDB != null) {
				try {
					snappyDB.put(MangoNetUtils.md5(word) + "_soundmark", soundMark);
				} catch (SnappydbException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Wraps the stored mark in square brackets and returns "" when the database is unavailable or
	 * the get throws.
	 */
	public static String getSoundMark(String word) {
		DB snappyDB = MangoUtils.getSnapDB(VoaApplication.appContext);
		if (snappyDB == null) {
			return "";
		}
		try {
			String result = snappyDB.get(MangoNetUtils.md5(word) + "_soundmark");
			
			result = "[" + result + "]";
			return result;
		} catch (SnappydbException e) {
		}
		// 没有保存过音标返回空串
		return "";
	}
	
	/**
	 * 原始录音文件名称
	 */
	private static String getOutputFileName(String content) {
		return MangoNetUtils.md5(content) + "." + MediaHelper.AUDIO_FORMAT;
	}
	
	/**
	 * 录音文件格式转换之后的文件名称
	 */
	private static String getConvertedName(String content) {
		return MangoNetUtils.md5(content) + ".aac";
	}
	
	/**
	 * getExternalFilesDir can return null when shared storage is unavailable, which is what makes
	 * the record-file methods return null.
	 */
	private static File getOutputDir(Context context) {
		return context.getExternalFilesDir(EVALUATION_RECORD_DIR);
	}
	
	/**
	 * Maps the rate to a star count: 85 is HIGH and gives 3 stars, while 45 is NONE and gives 0.
	 */
	public static int getVideoAverageSpeechResultStar(int score) {
		switch (getVideoAverageSpeechResultRate(score)) {
		case SPEECH_RESULT_RATE_LOW:
			return 1;
		case SPEECH_RESULT_RATE_MIDDLE:
			return 2;
		case SPEECH_RESULT_RATE_HIGH:
			return 3;
		case SPEECH_RESULT_RATE_PERFECT:
			return 4;
		default:
			return 0;
			
		}
	}
	
	public static SpeechResultRate getVideoAverageSpeechResultRate(int score) {
		// Thresholds: under 50 NONE, 50 to 59 LOW, 60 to 79 MIDDLE, 80 to 89 HIGH, and 90 or more
		// PERFECT.
		if (score < 50) {
			return SpeechResultRate.SPEECH_RESULT_RATE_NONE;
		} else if (score < 60) {
			return SpeechResultRate.SPEECH_RESULT_RATE_LOW;
		} else if (score < 80) {
			return SpeechResultRate.SPEECH_RESULT_RATE_MIDDLE;
		} else if (score < 90) {
			return SpeechResultRate.SPEECH_RESULT_RATE_HIGH;
		} else {
			return SpeechResultRate.SPEECH_RESULT_RATE_PERFECT;
		}
	}
	
	/**
	 * The key is the id plus "_publishedScore" without hashing; returns 60 for a null id or a
	 * missing database, and 0 when the get throws.
	 */
	public static int getLastPublishedScore(String laiShuoCategoryId) {
		if (laiShuoCategoryId == null) {
			return 60;
		}
		String key = laiShuoCategoryId + "_publishedScore";
		DB snappyDB = MangoUtils.getSnapDB(VoaApplication.appContext);
		if (snappyDB == null) {
			return 60;
		}
		int score = 0;
		try {
			score = snappyDB.getInt(key);
		} catch (SnappydbException e) {
			e.printStackTrace();
		}
		return score;
	}
	
	public static void setPublishedScore(String laiShuoCategoryId, int score) {
		// Scores below 60 are never written, so any stored value is at least 60.
		if (score < 60 || laiShuoCategoryId == null) {
			return;
		}
		String key = laiShuoCategoryId + "_publishedScore";
		DB snappyDB = MangoUtils.getSnapDB(VoaApplication.appContext);
		if (snappyDB != null) {
			try {
				snappyDB.putInt(key, score);
			} catch (SnappydbException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Changes the Result in place and returns the same object. A single one-word sentence first
	 * takes that word's score as its total; then the total becomes the mean of the old total and
	 * the average word score. With a total of 3.0 and words scored 4.0 and 5.0, the average is 4.5
	 * and the new total is 3.75.
	 */
	public static Result reCalcSentenceScore(Result resultEntity) {
		if (resultEntity.category.equals(SPEECH_TYPE_READ_SENTENCE) && resultEntity.sentences != null) {
			int count = resultEntity.sentences.size();
			// Counts the words that were summed and is used as the divisor for the average.
			int wordScore = 0;
			if (count == 1) {
				// 兼容一个词的总分成为一个词的score
				Sentence sentence = resultEntity.sentences.get(0);
				if (sentence.word_count == 1) {
					resultEntity.total_score = sentence.words.get(0).total_score;
				}
			}
			if (!resultEntity.sentences.isEmpty()) {
				float totalWordScore = 0;
				for (Sentence sentence : resultEntity.sentences) {
					if (sentence.words != null && !sentence.words.isEmpty()) {
						for (Word word : sentence.words) {
							totalWordScore += word.total_score;
							wordScore++;
						}
					}
				}
				if (wordScore > 0) {
					resultEntity.total_score = (resultEntity.total_score + totalWordScore / wordScore) / 2;
				}
			}
		}
		return resultEntity;
	}
	
	// 转换成百分制
	public static int toHundredPercentage(double value) {
		// Truncates rather than rounds: 3.75 gives 75 and 4.99 gives 99.
		return (int) (value * 20);
	}
}
