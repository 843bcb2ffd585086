/*
 * Holds app-wide helpers. A JSON config string is kept in memory in lastConfig and in a private
 * file; storeConfig writes both, and shallShowAD and getEnglishCornerConfig read them back, memory
 * first, then the file, then a built-in default. Other helpers do DES with Base64, edit-distance
 * word matching for highlighting a word in a sentence, and lyric-time parsing. A lazily opened
 * SnappyDB handle caches JSON objects. VIP and invite-count checks combine the user record,
 * LeanCloud user fields refreshed on an io thread, and per-user shared preferences.
 */
package com.pelmebex.common.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.util.Log
import cn.leancloud.AVUser
import com.google.firebase.analytics.FirebaseAnalytics
import com.snappydb.DB
import com.snappydb.DBFactory
import com.snappydb.SnappydbException
import com.valtalia.database.dao.VoaUserInfo
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.util.Date
import java.util.Locale
import java.util.zip.DataFormatException
import java.util.zip.Inflater
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object MangoUtils {
    private val TAG = "MangoUtils"
    const val RANK_LIST_INFO = "RankListInfo"
    private const val SHOW_AD = "showAD"
    private const val ENG_CORNER_CONFIG = "EnglishCornerSubList"
    private const val AUDIO_AND_PIC_CONFIG = "AudioAndPicConfig2"
    private const val CONFIG_FILE_NAME = "mango.config"
    private const val VIDEO_PATH = "video"
    private const val URL_WORD_ONLINE_SOUND = "http://dict.youdao.com/dictvoice?audio=%s&type=1"
    /**
     * Last text passed to storeConfig in this process; null until then, so readers fall back to
     * the config file.
     */
    private var lastConfig: String? = null
    /**
     * Opened on first use by getSnapDB and reused afterwards; stays null if opening fails, so the
     * next call tries again.
     */
    private var snappyDB: DB? = null
    /**
     * 检测是否能显示广告，读取不到配置时默认显示
     * @return
     */
    fun shallShowAD(): Boolean {
        val context = AppUtil.appContext
        // The in-memory copy is used first; a parse error, including a missing showAD key
        // (getString throws for that), falls through to reading the file.
        if (lastConfig != null) {
            try {
                val obj = JSONObject(lastConfig)
                val showAD = obj.getString(MangoUtils.SHOW_AD)
                // Only the exact string "1" enables ads; "0" or "true" both return false.
                if (showAD != null && showAD == "1") {
                    return true
                }
                return false
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }

        }
        try {
            // A missing or unreadable file raises IOException and ends at the default of true
            // below.
            val input = FileInputStream(context.getFileStreamPath(MangoUtils.CONFIG_FILE_NAME))
            val buffreader = BufferedReader(InputStreamReader(input))
            val content: String
            val sb = StringBuilder()
            var line: String?
            line = buffreader.readLine()
            while (line != null) {
                sb.append(line).append("\n")
                line = buffreader.readLine()
            }
            content = sb.toString()
            try {
                val obj = JSONObject(content)
                val showAD = obj.getString(MangoUtils.SHOW_AD)
                return if (showAD != null && showAD == "1") true else false
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Reached when neither source yields a parsable showAD value.
        return true
    }

    fun getEnglishCornerConfig(context: Context): JSONArray? {
        //默认配置
        val orignal = "[{\"电影\":\"movie\"}, {\"每日一句\": \"englishdaily\"}, {\"美文\": \"englishstory\"}, {\"ESL\": \"eslpodcast\"}, {\"VOA\": \"voaspecial\"}, {\"新闻\": \"englishnews\"}, {\"BBC\": \"6minuteenglish\"}, {\"900句\": \"900\"}]"

        var obj: JSONArray
        try {
            // The built-in list is an array of single-key objects, each mapping a display label to
            // a category key, e.g. "BBC" to "6minuteenglish".
            obj = JSONArray(orignal)
            return obj
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        //先检测内存中的配置
        if (lastConfig != null) {
            try {
                val `object` = JSONObject(lastConfig)
                val field = `object`.getString(MangoUtils.ENG_CORNER_CONFIG)
                obj = JSONArray(field)
                return obj
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }

        }
        // The EnglishCornerSubList field is read with getString, which returns the value's JSON
        // text even when the field holds an array, so JSONArray can parse either form.
        try {
            val `is` = FileInputStream(context.getFileStreamPath(MangoUtils.CONFIG_FILE_NAME))
            val br = BufferedReader(InputStreamReader(`is`))
            var current: String? = ""
            var line: String?
            val sb = StringBuilder()
            line = br.readLine()
            while (line != null) {
                sb.append(line + "\n")
                line = br.readLine()
            }
            current = sb.toString()
            try {
                val `object` = JSONObject(current)
                val field = `object`.getString(MangoUtils.ENG_CORNER_CONFIG)
                obj = JSONArray(field)
                return obj
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }

        try {
            var jArray = JSONArray("[{\"电影\":\"movie\"}, {\"每日一句\": \"englishdaily\"}, {\"美文\": \"englishstory\"}, {\"ESL\": \"eslpodcast\"}, {\"VOA\": \"voaspecial\"}, {\"新闻\": \"englishnews\"}, {\"BBC\": \"6minuteenglish\"}, {\"900句\": \"900\"}]")
            return jArray
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }

        return null
    }

    //解码实现
    fun decrypt(encryptString: String): String? {
        var str = encryptString
        var decrypted: ByteArray? = null

        //实例化DES对象
        try {
            val bytes = Base64.decode(str, 0)
            val des = Cipher.getInstance("DES/ECB/PKCS7Padding", "BC")
            val keyString = "YOUR_KEY"
            //实例化密钥对象
            val key = SecretKeySpec(keyString.toByteArray(), "DES")

            //初始化对象（解密方式）
            des.init(Cipher.DECRYPT_MODE, key)

            //获取解密后的字节数组
            decrypted = des.doFinal(bytes)

            //转换为字符串
            str = String(decrypted!!)

            return str
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NoSuchProviderException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
        } catch (e: BadPaddingException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Produces text decrypt accepts: DES with the same key, mode and padding, then Base64 DEFAULT,
     * which wraps lines every 76 chars; decode ignores those line breaks.
     */
    fun encrypt(str: String): String? {
        var encrypted: ByteArray? = null

        //实例化DES对象
        try {
            val des = Cipher.getInstance("DES/ECB/PKCS7Padding", "BC")
            val keyString = "YOUR_KEY"
            //实例化密钥对象
            val key = SecretKeySpec(keyString.toByteArray(), "DES")

            //初始化对象（加密方式）
            des.init(Cipher.ENCRYPT_MODE, key)

            //获取加密后的字节数组
            encrypted = des.doFinal(str.toByteArray())

            //传入一个byte数组.返回base64编码字符串
            val base64str = Base64.encodeToString(encrypted, 0)
            return base64str

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NoSuchProviderException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
        } catch (e: BadPaddingException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Writes only when the text differs from lastConfig, so an identical config skips the file.
     * lastConfig is set before writing, so if the write throws, memory holds the new text while
     * the file keeps the old one.
     */
    fun storeConfig(context: Context, config: String) {
        try {
            //检测内容是否有更新，如果更新则进行存储
            if (lastConfig == null || lastConfig != config) {
                lastConfig = config
                // MODE_PRIVATE replaces the whole file rather than appending.
                val outputStreamWriter = OutputStreamWriter(context.openFileOutput(CONFIG_FILE_NAME, Context.MODE_PRIVATE))
                outputStreamWriter.write(config)
                outputStreamWriter.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * Needs at least one value; with no others it returns first, e.g. min(4, 7, 2) = 2.
     */
    fun min(first: Int, vararg others: Int): Int {
        var min = first
        for (value in others) {
            min = Math.min(min, value)
        }
        return min
    }

    /**
     * 获取两个字符串的编辑距离
     *
     * @param str1 第一个字符串
     * @param str2 第二个字符串
     * @return 编辑距离
     */
    fun distance(str1: String, str2: String): Int {
        //计算两个字符串的长度。
        val len1 = str1.length
        val len2 = str2.length
        //建立数组，比字符长度大一个空间
        val dif = Array(len1 + 1) { IntArray(len2 + 1) }
        //赋初值
        for (a in 0..len1) {
            dif[a][0] = a
        }
        for (a in 0..len2) {
            dif[0][a] = a
        }
        //计算两个字符是否一样，计算左上的值
        var temp: Int
        // dif[i][j] is the edit distance between the first i chars of str1 and the first j of
        // str2, taken from a substitution (diagonal), insertion or deletion. For "cat" vs "cut"
        // the only mismatch is one substitution, giving 1.
        for (i in 1..len1) {
            for (j in 1..len2) {
                if (str1[i - 1] == str2[j - 1]) {
                    temp = 0
                } else {
                    temp = 1
                }
                //取三个值中最小的
                dif[i][j] = Math.min(Math.min(dif[i - 1][j - 1] + temp, dif[i][j - 1] + 1),
                        dif[i - 1][j] + 1)
            }
        }
        // If either string is empty the answer is the other's length, from the first row or
        // column.
        return dif[len1][len2]
    }

    /**
     * 在句子中高亮单词，并返回字符串对象
     * @param sentence
     * @param word
     * @param color
     * @return
     */
    fun highlightWordInSentence(sentence: String, word: String, color: Int): SpannableString {
        var word = word
        // 1.得到单词在句子中对应的单词
        word = wordWithMaxSimilarity(sentence, word)

        val highlight = SpannableString(sentence)
        // 2.得到word在sentence中的位置。然后使那个位置显示另外一种色彩。
        val startIndex = sentence.indexOf(word)
        highlight.setSpan(ForegroundColorSpan(color),
                startIndex, startIndex + word.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return highlight
    }

    /**
     * 在句子中确定有最大相似度的单词
     * @param sentence
     * @param word
     * @return
     */
    fun wordWithMaxSimilarity(sentence: String, word: String): String {
        // 将句子分割成单词数组
        val strings = sentence.trim { it <= ' ' }.split(("[.!?,\"\\s\u201c\u201d\\\\]").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        //首先检测句子中是否有与所查询单词互为前缀的单词，如果有，则返回这个单词。
        var wordInSentence: String? = null
        // Pass one takes the first token longer than one char where either lowercase form is a
        // prefix of the other, so "run" matches "running" and "running" matches "run". Empty
        // tokens from adjacent delimiters pass the prefix test, since every string starts with "",
        // but the length check skips them.
        for (wordInString in strings) {
            if (wordInString.lowercase(Locale.getDefault()).startsWith(word.trim({ it <= ' ' }).lowercase(Locale.getDefault())) || word.trim({ it <= ' ' }).lowercase(Locale.getDefault()).startsWith(wordInString.lowercase(Locale.getDefault()))) {
                if (wordInString.length > 1) {
                    wordInSentence = wordInString
                    break
                }
            }
        }

        // Pass two keeps the highest similarity, and ties keep the earlier token. If no token
        // scores above 0, wordInSentence stays null and an empty string is returned.
        if (wordInSentence == null) {
            //寻找句子中相似度最大的单词
            var maxSimilarity = 0.0
            for (wordInString in strings) {
                val similarity = MangoUtils.similarity(wordInString, word.trim({ it <= ' ' }))
                if (similarity > maxSimilarity) {
                    maxSimilarity = similarity
                    wordInSentence = wordInString
                }
            }
        }
        // Removes punctuation characters from the chosen token; a null result becomes an empty
        // string.
        return (wordInSentence ?: "").replace(".", "")
                .replace("!", "")
                .replace("?", "")
                .replace(",", "")
                .replace(""""""", "")
                .replace("“", "")
                .replace("”", "")
                .replace("...", "")
    }

    /**
     * Scales edit distance by the longer length into 0..1: "cat" vs "cut" gives 1 - 1/3, about
     * 0.67. Two empty strings divide 0 by 0 and give NaN.
     */
    fun similarity(str1: String, str2: String): Double {
        return 1 - distance(str1, str2) / Math.max(str1.length.toDouble(), str2.length.toDouble())
    }

    /**
     * Several ids share a label, e.g. 6, 7 and 8; ids not listed return an empty string.
     */
    fun getBookIdName(bookid: Int): String {
        var typeName = ""
        when (bookid) {
            20 -> typeName = "小学"
            10 -> typeName = "初中"
            9 -> typeName = "高中"
            6, 7, 8 -> typeName = "大学"
            1, 2, 3, 4, 5 -> typeName = "留学"
        }
        return typeName
    }

    fun getWordOnlineSoundUrl(word: String?): String {
        // The word is put into the template as is; a null word formats as the text "null".
        return String.format(Locale.ENGLISH, URL_WORD_ONLINE_SOUND, word)
    }

    /**
     * 将字符串格式的时间转换为以秒为单位的double值
     * @param lrcTime
     */
    fun lrcTimeToSecond(lrcTime: String?): Double {
        if (lrcTime == null) {
            return 0.0
        }
        // Accepts exactly three colon-separated parts, with a comma or dot for the fraction.
        // "00:01:02,500" gives 0*3600 + 1*60 + 2.5 = 62.5; any other part count or a non-numeric
        // part returns 0.0.
        val timeStr = lrcTime.replace(",", ".")
        val time = timeStr.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (time.size != 3) {
            return 0.0
        }
        var timeSecond = 0.0
        try {
            var hour = 3600
            for (a in time) {
                timeSecond += a.toDouble() * hour
                // The multiplier goes 3600, 60, 1 across the three parts.
                hour /= 60
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            return 0.0
        }

        return timeSecond
    }

    @JvmStatic
    fun getSnapDB(context: Context): DB? {
        // Opening with the application context keeps the cached handle from holding an activity.
        if (snappyDB == null) {
            try {
                snappyDB = DBFactory.open(context.applicationContext)
            } catch (e: SnappydbException) {
                e.printStackTrace()
            }
        }
        return snappyDB
    }

    /**
     * Stores the object's JSON text under key. Returns false when the store could not open, an
     * argument is null, or the put throws.
     */
    fun cacheJSONObject(context: Context, key: String?, jsonObject: JSONObject?): Boolean {
        if (getSnapDB(context) == null) {
            return false
        }
        if (key == null || jsonObject == null) {
            return false
        }
        try {
            getSnapDB(context)!!.put(key, jsonObject.toString())
        } catch (e: SnappydbException) {
            e.printStackTrace()
            return false
        }

        return true
    }

    fun getCachedJSONObject(context: Context, key: String?): JSONObject? {
        if (getSnapDB(context) == null) {
            return null
        }
        if (key == null) {
            return null
        }
        // A failed read and text that is not a JSON object both give null.
        try {
            val jsonObject = getSnapDB(context)!!.get(key)
            return JSONObject(jsonObject)
        } catch (e: SnappydbException) {
            e.printStackTrace()
            return null
        } catch (e: JSONException) {
            e.printStackTrace()
            return null
        }

    }

    @JvmStatic
    fun getVideoPath(context: Context, movieName: String?): String? {
        if (movieName == null) {
            Log.e(TAG, "getVideoPath: input movieName is null")
            return null
        }
        // Builds the path <external files dir>/video/<movieName> without creating the file.
        // getExternalFilesDir returns null when external storage is unavailable, and then the
        // result is null.
        val dir = context.getExternalFilesDir(VIDEO_PATH)
        return dir?.absolutePath?.plus(File.separator + movieName)
    }

    //Base64解码后解压
    fun decodeWithBase64AndInflate(content: String?): String {
        // Inflater() with no argument expects zlib-wrapped data. Empty input gives a zero-length
        // buffer, so the first inflate returns 0 and the loop ends with an empty result.
        val bytes = Base64.decode(content, Base64.DEFAULT)
        val decompresser = Inflater()
        decompresser.setInput(bytes, 0, bytes.size)
        val result = ArrayList<Byte>()
        try {
            while (!decompresser.finished()) {
                // The output buffer is sized to the compressed length and filled in chunks; 100
                // compressed bytes expanding to 350 take four passes (100, 100, 100, 50).
                val resultBytes = ByteArray(bytes.size)
                val resultLength = decompresser.inflate(resultBytes)
                // Stops when no progress is possible: zero output while the inflater wants more
                // input, as with truncated data, or a preset dictionary. Bytes produced so far are
                // still returned.
                if (resultLength == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    break
                }
                for (i in 0 until resultLength) {
                    result.add(resultBytes[i])
                }
            }
            val returnBytes = ByteArray(result.size)
            for (i in returnBytes.indices) {
                returnBytes[i] = result[i]
            }
            decompresser.end()
            return String(returnBytes, 0, returnBytes.size, Charset.forName("UTF-8"))
        } catch (e: DataFormatException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        // Corrupt compressed data yields an empty string.
        return ""
    }

    // start service
    @JvmStatic
    fun startService(context: Context, intent: Intent?) {
        try {
            // From Android O onward, startForegroundService is used, and the started service must
            // then call startForeground itself; an IllegalArgumentException is sent to analytics
            // instead of propagating.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        } catch (e: IllegalArgumentException) {
            logError(context, e.toString())
        }
    }

    fun logError(context: Context?, error: String?) {
        val params = Bundle()
        params.putString("value", error)
        // Sends the text as the "value" parameter of an "exp_error" event; a null context throws
        // at the !!.
        FirebaseAnalytics.getInstance(context!!).logEvent("exp_error", params)
    }

    /**
     * check is a share friend
     * */
    fun isShareFriend(user: AVUser?): Boolean {
        if (user == null) {
            return false
        }
        // updateInviteCount returns at once and refreshes on an io thread, so the value read next
        // is what the user object already holds; a later call can see the refreshed count.
        updateInviteCount(user, null)
        val icNum = user.get("inviteCount")
        // More than two invites qualifies: 3 is true, 2 is false; a missing or non-Int value is
        // false.
        if (icNum is Int && (icNum as Int?)!! > 2) {
            return true
        }
        return false
    }

    fun updateInviteCount(user: AVUser?, updateListener: ((Int)->Unit )? = null ) {
        // refresh fetches the field over the network and blocks, which is why it runs inside
        // updater on an io thread.
        val updater = fun(aLong: Int) {
            try {//这里的网络可能会抛出异常，为了避免崩溃，捕获异常
                user?.refresh("inviteCount")
                val icNum = user?.get("inviteCount")
                if (icNum != null && icNum is Int && updateListener != null) {
                    updateListener(icNum)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // The emitted 1 only triggers updater once on an io thread; the listener, when given, is
        // called on that thread.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .doOnNext(updater)
                .subscribe()
    }

    fun isShareFriend(): Boolean {
        // A null current user gives false through the null check.
        return isShareFriend(AVUser.getCurrentUser())
    }

    /**
     * get invite count
     */
    @JvmStatic
    fun shareFriendNum(user: AVUser?): Int {
        if (user == null) {
            return 0
        }
        updateInviteCount(user, null)
        val inviteCount = user.get("inviteCount")
        // The cast fails for a missing or non-Int field, such as null or a Long, and the catch
        // turns that into 0.
        try {
            return inviteCount as Int
        } catch (e: Exception) {
            return 0
        }
    }

    @JvmStatic
    fun isVip(userInfo: VoaUserInfo?): Boolean {
        if (userInfo == null) {
            return false
        }
        // && binds tighter than ||: paid VIP needs a positive end time and a gap of 0 or more from
        // now, as DateTimeUtil.getGapCount measures it. Otherwise a temporary VIP still counts.
        return (userInfo.userVipEndTime > 0 && DateTimeUtil.getGapCount(Date(),
                Date(userInfo.userVipEndTime)) >= 0 || isTemporaryVip(userInfo))
    }

    @JvmStatic
    fun isYearVip(userInfo: VoaUserInfo?): Boolean {
        if (userInfo == null) {
            return false
        }
        // Like isVip, but the paid branch also needs userIsYearVip, and the fallback needs the
        // temporary year flag.
        return (userInfo.userVipEndTime > 0 && DateTimeUtil.getGapCount(Date(),
                Date(userInfo.userVipEndTime)) >= 0 && userInfo.userIsYearVip || isTemporaryYearVip(userInfo))
    }

    @JvmStatic
    public fun isTemporaryVip(userInfo: VoaUserInfo?): Boolean {
        // The key is "TemporaryVipTime" followed by userOpenId, holding an expiry in epoch millis
        // that must lie after the current time.
        return userInfo != null && SharedPreferencesHelper
                .getInstance(AppUtil.appContext)
                .getLong("TemporaryVipTime" + userInfo.userOpenId) >
                System.currentTimeMillis()
    }

    @JvmStatic
    public fun isTemporaryYearVip(userInfo: VoaUserInfo?): Boolean {
        if (userInfo != null) {
            val time = SharedPreferencesHelper
                    .getInstance(AppUtil.appContext)
                    .getLong("TemporaryVipTime" + userInfo.userOpenId)
            val year =
                    SharedPreferencesHelper
                            .getInstance(AppUtil.appContext)
                            .getBoolean("IsVipYear" + userInfo.userOpenId, false)
            // The year flag alone is not enough; the temporary expiry must also still lie ahead.
            return time > System.currentTimeMillis() && year
        }
        return false
    }
}
