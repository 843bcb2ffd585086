/*
 * Static helpers shared across the app. A remote config string lives in lastConfig and in a
 * private file: storeConfig writes it, and shallShowAD and getEnglishCornerConfig read it,
 * preferring memory over the file. Fuzzy word matching builds on an edit distance: distance feeds
 * similarity, which feeds wordWithMaxSimilarity and then highlightWordInSentence. Other helpers
 * cover DES string encryption, MD5 hex, LRC timestamp parsing, a lazily opened SnappyDB store for
 * caching JSON, Base64-plus-inflate decoding, starting services across API levels, and small
 * checks on user records. None of the members is synchronized.
 */
package com.pelmebex.voaenglish.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;

import cn.leancloud.AVUser;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelmebex.common.utils.DateTimeUtil;
import com.pelmebex.voaenglish.application.VoaApplication;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;
import com.valtalia.database.dao.VoaUserInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MangoUtils {

    public static final String RANK_LIST_INFO = "RankListInfo";

    private static final String TAG = "MangoUtils";

    /**
     * Opened on the first getSnapDB call and reused afterwards; it stays null if opening fails.
     */
    private static DB snappyDB = null;

    private static final String VIDEO_PATH = "video";

    /**
     * The JSON key read from the config to decide whether ads show.
     */
    private static String SHOW_AD = "showAD";

    /**
     * Checks the in-memory config first, then the config file. The value "1" gives true and any
     * other value gives false. If the config has no such key, or nothing can be read or parsed,
     * the result defaults to true. When lastConfig exists but lacks the key, the method falls
     * through to the file.
     */
    public static boolean shallShowAD() {
        Context context = VoaApplication.getAppContext();
        boolean shallShow = true;
        if (lastConfig != null) {
            try {
                JSONObject jsonObject = new JSONObject(lastConfig);
                String showAD = jsonObject.getString(SHOW_AD);
                if (showAD != null && showAD.equals("1"))
                    shallShow = true;
                else
                    shallShow = false;
                return shallShow;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            // The file's lines are joined back into one string before JSON parsing; a missing file
            // ends up in the IOException catch.
            FileInputStream fin = new FileInputStream(context.getFileStreamPath(CONFIG_FILE_NAME));
            BufferedReader reader = new BufferedReader(new InputStreamReader(fin));
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine())!=null) {
                sb.append(line);
                sb.append("/n");
            }
            String json = sb.toString();
            try {
                JSONObject jsonObject = new JSONObject(json);
                String showAD = jsonObject.getString(SHOW_AD);
                if (showAD != null && showAD.equals("1"))
                    shallShow = true;
                else
                    shallShow = false;
                return shallShow;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return shallShow;
    }

    /**
     * Returns an array of one-entry objects, each mapping a display label to a channel id; for
     * example "VOA" maps to "voaspecial". The first try returns the built-in literal. Only if
     * parsing that literal throws does the method move on to lastConfig, then the config file,
     * then the same literal again, and it returns null if every step fails.
     */
    public static JSONArray getEnglishCornerConfig(){
            try {
                return new JSONArray( "[{\"\u7535\u5f71\":\"movie\"}, {\"\u6bcf\u65e5\u4e00\u53e5\": \"englishdaily\"}, {\"\u7f8e\u6587\": \"englishstory\"}, {\"ESL\": \"eslpodcast\"}, {\"VOA\": \"voaspecial\"}, {\"\u65b0\u95fb\": \"englishnews\"}, {\"BBC\": \"6minuteenglish\"}, {\"900\u53e5\": \"900\"}]");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        Context context = VoaApplication.getAppContext();
        if (lastConfig != null) {
            try {
                JSONObject jsonObject = new JSONObject(lastConfig);
                String config = jsonObject.getString(ENG_CORNER_CONFIG);
                return new JSONArray(config);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            FileInputStream fin = new FileInputStream(context.getFileStreamPath(CONFIG_FILE_NAME));
            BufferedReader reader = new BufferedReader(new InputStreamReader(fin));
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            String json = sb.toString();
            try {
                JSONObject jsonObject = new JSONObject(json);
                String config = jsonObject.getString(ENG_CORNER_CONFIG);
                return new JSONArray(config);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            return new JSONArray( "[{\"\u7535\u5f71\":\"movie\"}, {\"\u6bcf\u65e5\u4e00\u53e5\": \"englishdaily\"}, {\"\u7f8e\u6587\": \"englishstory\"}, {\"ESL\": \"eslpodcast\"}, {\"VOA\": \"voaspecial\"}, {\"\u65b0\u95fb\": \"englishnews\"}, {\"BBC\": \"6minuteenglish\"}, {\"900\u53e5\": \"900\"}]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Base64-decodes the input, then decrypts with DES/ECB/PKCS7Padding from the provider named
     * "BC", using the key string's bytes. DES expects an 8-byte key. The plaintext is built with
     * the platform default charset, and any of the listed crypto exceptions gives null. Malformed
     * Base64 throws IllegalArgumentException, which is not caught here.
     */
    public static String decrypt(String input) {
        byte[] inputBytes = Base64.decode(input, Base64.DEFAULT);
        String keyString = "CHANGEME";
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS7Padding", "BC");
            SecretKeySpec key = new SecretKeySpec(keyString.getBytes(), "DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decrypted = cipher.doFinal(inputBytes);
            return new String(decrypted);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The inverse of decrypt, using the same cipher and key. Base64.DEFAULT wraps long output with
     * line breaks, and decrypt accepts them. A null input throws a NullPointerException.
     */
    public static String encrypt(String input) {
        String keyString = "CHANGEME";
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS7Padding", "BC");
            SecretKeySpec key = new SecretKeySpec(keyString.getBytes(), "DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(input.getBytes());
            String result = Base64.encodeToString(encrypted, Base64.DEFAULT);
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String CONFIG_FILE_NAME = "mango.config";

    private static String ENG_CORNER_CONFIG = "EnglishCornerSubList";
    private static String AUDIO_AND_PIC_CONFIG = "AudioAndPicConfig2";
    /**
     * The last config passed to storeConfig, or null before the first call in this process;
     * readers prefer it over the file.
     */
    private static String lastConfig = null;

    /**
     * An identical config is not rewritten. lastConfig is set before the write, so readers see the
     * new value even if saving to the file fails.
     */
    public static void storeConfig(String config) {
        try {
            if (lastConfig!= null && lastConfig.equals(config)) {
                return;
            }
            lastConfig = config;
            Context context = VoaApplication.getAppContext();
            OutputStreamWriter osw = new OutputStreamWriter(context.openFileOutput(CONFIG_FILE_NAME, Context.MODE_PRIVATE));
            osw.write(config);
            osw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the smallest of one and the varargs; with no extra arguments it returns one
     * unchanged.
     */
    public static int min(int one, int... n) {
        for (int tmp : n) {
            one = Math.min(one, tmp);
        }
        return one;
    }

    /**
     * Levenshtein edit distance. dp[i][j] is the fewest single-character inserts, deletes or
     * substitutions needed to turn the first i chars of str1 into the first j chars of str2. For
     * example, "kitten" vs "sitting" gives 3. Comparison is case-sensitive.
     */
    public static int distance(String str1, String str2) {
        int l1 = str1.length();
        int l2 = str2.length();

        if (l1 == 0) return l2;
        if (l2 == 0) return l1;

        int[][] dp = new int[l1+1][l2+1];
        for (int i = 0; i <= l1; ++i) {
            dp[i][0] = i;
        }

        for (int i = 0; i <= l2; ++i) {
            dp[0][i] = i;
        }

        for (int i = 1; i <= l1; ++i) {
            char a = str1.charAt(i - 1);
            for (int j = 1; j <= l2; ++j) {
                char b = str2.charAt(j - 1);
                int cost = 0;
                if (a != b) cost = 1;
                // The three terms are a deletion, an insertion, and a substitution (free when the
                // chars match).
                dp[i][j] = min(1 + dp[i-1][j], 1 + dp[i][j-1], cost + dp[i-1][j-1]);
            }
        }
        return dp[l1][l2];
    }

    /**
     * Colours the first occurrence of the best-matching token. indexOf may land inside a longer
     * word: for match "at" in "cat at", the "at" inside "cat" is coloured. An empty match gives a
     * zero-length span at 0.
     */
    public static SpannableString highlightWordInSentence(String sentence, String word, int color) {
        String match = wordWithMaxSimilarity(sentence, word);
        SpannableString spannableString = new SpannableString(sentence);
        int pos = sentence.indexOf(match);
        spannableString.setSpan(new ForegroundColorSpan(color), pos, pos + match.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Splits on whitespace, the punctuation and quote marks, and backslashes. The first pass takes
     * the first token longer than one char where either the token or the word is a
     * case-insensitive prefix of the other, so "run" matches "running". Empty tokens are skipped
     * by the length test. If nothing fits, the second pass takes the token with the highest
     * similarity above zero, keeping the earliest on ties.
     */
    public static String wordWithMaxSimilarity(String sentence, String word) {
        String[] splits = sentence.trim().split("[.!?,\"\\s“”\\\\]");
        String w = word.trim();
        String ret = null;
        for (String m : splits) {
            if (m.toLowerCase().startsWith(w.toLowerCase()) || w.toLowerCase().startsWith(m.toLowerCase())) {
                if (m.length() > 1) {
                    ret = m;
                    break;
                }
            }
        }
        if (ret == null) {
            double maxSimilarity = 0;
            for (String m : splits) {
                double similarity = similarity(m, w);
                if (similarity > maxSimilarity) {
                    maxSimilarity = similarity;
                    ret = m;
                }
            }
        }
        if (ret == null) {
            ret = "";
        }
        // Strips any leftover punctuation so the result can be found in the sentence as plain
        // text.
        ret = ret.replace(".", "")
                .replace("!", "")
                .replace("?", "")
                .replace(",", "")
                .replace("\"", "")
                .replace("“", "")
                .replace("”", "")
                .replace("...", "");
        return ret;
    }

    /**
     * Scales the edit distance by the longer length into 0..1. For example, "cat" vs "cut" gives 1
     * - 1/3 ≈ 0.667. Two empty strings give 0/0, which is NaN.
     */
    public static double similarity(String str1, String str2) {
        double ld = (double) distance(str1, str2);
        double max = (double) (Math.max(str1.length(), str2.length()));
        return 1 - ld / max;
    }

    /**
     * Returns the 32-char lowercase hex MD5 of the input's bytes in the default charset; null
     * input or any failure returns null.
     */
    public static String md5(String input) {
        if (input == null)
            return null;

        try {
            //Create MessageDigest object for MD5
            MessageDigest digest = MessageDigest.getInstance("md5");

            //Update input string in message digest
            digest.update(input.getBytes());

            //Converts message digest value in base 16 (hex)
            byte[] messageDigest = digest.digest();

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < messageDigest.length; ++i) {
                // For a Byte argument, %02X prints the unsigned value padded to two digits, so -1
                // becomes "FF".
                sb.append(String.format("%02X", messageDigest[i]));
            }
            return sb.toString().toLowerCase();
        } catch (Exception e) {
            return null;
        }
    }

    private static final String URL_WORD_ONLINE_SOUND = "http://dict.youdao.com/dictvoice?audio=%s&type=1";

    /**
     * The word is inserted into the URL template as given, with no encoding.
     */
    public static String getWordOnlineSoundUrl(String word){
        return String.format(Locale.ENGLISH, URL_WORD_ONLINE_SOUND, word);
    }

    /**
     * Expects "hh:mm:ss" with a comma or dot before the fraction. For example, "00:01:02,5" gives
     * 0*3600 + 1*60 + 2.5 = 62.5. Null input, a part count other than three, or a non-numeric part
     * gives 0.
     */
    public static double lrcTimeToSecond(String begin){
        if(begin == null){
            return 0;
        }

        begin = begin.replace(",", ".");
        String [] parts = begin.split(":");
        if(parts.length != 3){
            return 0;
        }

        // The multiplier goes 3600, 60, 1 for hours, minutes and seconds.
        int d = 60 * 60;
        double result = 0;
        try {
            for (String s : parts) {
                result += ((double) d) * Double.parseDouble(s);

                d /= 60;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        return result;
    }

    /**
     * Opens the store on first use; after a failure it returns null, and the next call tries
     * again.
     */
    public static DB getSnapDB(){
        if(snappyDB == null) {
            try {
                snappyDB = DBFactory.open(VoaApplication.getAppContext());
            } catch (SnappydbException e) {
                e.printStackTrace();
                return null;
            }
        }
        return snappyDB;
    }

    /**
     * Stores the object's JSON text under key. Returns false if the store is unavailable, an
     * argument is null, or the write throws.
     */
    public static boolean cacheJSONObject(String key, JSONObject jsonObject){
        DB db = getSnapDB();
        if(db == null || key == null || jsonObject == null){
            return false;
        }
        try {
            db.put(key, jsonObject.toString());
        } catch (SnappydbException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns null if the store is unavailable, key is null, the read throws, or the stored text
     * is not a JSON object.
     */
    public static JSONObject getCachedJSONObject(String key){
        DB db = getSnapDB();
        if(db == null || key == null){
            return null;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(db.get(key));
        } catch (SnappydbException e) {
            e.printStackTrace();
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    /**
     * 获取视频的存储路径
     */
    public static String getVideoPath(String movieName){
        if(movieName == null){
            Log.e(TAG, "getVideoPath: input movieName is null");
            return null;
        }
        // getExternalFilesDir returns null when external storage is unavailable, and then so does
        // this method. Otherwise the path is the app's external "video" folder plus movieName.
        File file = VoaApplication.getAppContext().getExternalFilesDir(VIDEO_PATH);
        if(file != null){
            final String absolutePath = file.getAbsolutePath();
            return absolutePath + File.separator + movieName;
        }
        return null;
    }

    /**
     * Base64-decodes the input, zlib-inflates it in chunks the size of the compressed input, and
     * returns the result as UTF-8. Corrupt compressed data returns "". Every output byte is boxed
     * into a list before being copied back into an array.
     */
    public static String decodeWithBase64AndInflate(String base64Data){
        byte[] bs = Base64.decode(base64Data, Base64.DEFAULT);
        //定义解码器
        Inflater inflater = new Inflater();

        inflater.setInput(bs, 0, bs.length);

        List<Byte> list = new ArrayList<>();
        while (true){
            try {
                if(inflater.finished()){
                    break;
                }
                byte [] buffer = new byte[bs.length];
                int n = inflater.inflate(buffer);
                // Stops if nothing more comes out because input or a preset dictionary is missing,
                // so truncated data cannot cause an endless loop.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                for(int i = 0; i < n; i++){
                    list.add(buffer[i]);
                }
            } catch (DataFormatException e) {
                e.printStackTrace();
                return "";
            }
        }

        final int size = list.size();
        byte [] data = new byte[size];
        for(int i = 0; i < size; i++){
            data[i] = list.get(i);
        }

        // Releases the inflater's native resources; on the DataFormatException path it is not
        // reached.
        inflater.end();
        try {
            return new String(data, 0, data.length, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * From API 26, startForegroundService is used, so the started service must put itself in the
     * foreground. Only IllegalArgumentException is caught and sent to analytics; other exceptions
     * reach the caller.
     */
    public static void  startService(Context context, Intent intent) {
        try{
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (IllegalArgumentException e){
            logError(context, e.toString());
        }
    }

    /**
     * Logs an "exp_error" analytics event with the text under "value".
     */
    public static void  logError(Context context ,String value) {
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        FirebaseAnalytics.getInstance(context).logEvent("exp_error", bundle);
    }

    /**
     * True only when inviteCount is stored as an Integer greater than 2, meaning three or more; a
     * null user, a missing value or another numeric type gives false.
     */
    public static boolean isShareFriend(AVUser avUser) {
        if (avUser != null) {
            Object count = avUser.get("inviteCount");
            if (count instanceof Integer && (Integer) count > 2)
                return true;
            else
                return false;
        } else
            return false;
    }

    /**
     * The user counts as VIP when a positive end time is set and DateTimeUtil's gap count from now
     * to that end time is not negative. A null argument throws.
     */
    public static boolean isVip(VoaUserInfo voaUserInfo) {
        Date nowDate = new Date();
        return voaUserInfo.getUserVipEndTime() > 0 && DateTimeUtil.getGapCount(nowDate, new Date(voaUserInfo.getUserVipEndTime())) >= 0;
    }

    /**
     * Maps ids 20, 10 and 9 to their own labels; ids 1 to 5 share one label, and ids 6 to 8 share
     * another. Any other id gives "".
     */
    public static String getBookIdName(int bookId) {
        final String xiaoxue = "小学", chuzhong = "初中", gaozhong = "高中", liuxue = "留学", daxue = "大学";
        String res = "";
        switch (bookId) {
            case 20:
                res = xiaoxue;
                break;
            case 10:
                res = chuzhong;
                break;
            case 9:
                res = gaozhong;
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                res = liuxue;
                break;
            case 6:
            case 7:
            case 8:
                res = daxue;
                break;
        }
        return res;
    }
}
