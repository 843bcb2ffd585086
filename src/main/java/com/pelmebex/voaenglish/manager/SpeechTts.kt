/*
 * Synthesizes English speech with a cloud TTS engine, which saves the audio to tts.mp3 in the
 * cache directory, then replays that file so the text is heard cycleCount times. A
 * PlayCompleteListener is told when playback starts and ends. All state sits in the companion
 * object and is shared by the whole process, so play must run first: it sets the lateinit
 * mActivity and listener that the other methods read. playOrStop either stops the current playback
 * or polls once a second until the file exists, showing a loading dialog while it waits and giving
 * up after about 30 seconds. Every finished play, whether from the synthesizer or from a replayed
 * track, goes through onCompleted, which counts cycles and replays until the count is reached.
 */
package com.pelmebex.voaenglish.manager

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.iflytek.cloud.SpeechConstant
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SpeechUtility
import com.iflytek.cloud.SynthesizerListener
import com.pelmebex.common.ui.widget.LoadingDialog
import com.pelmebex.common.utils.AlertUtil
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream

class SpeechTts {
    /**
     * onPlayStart can fire more than once per text, because every replay made by playCachedTts
     * calls it again.
     */
    interface PlayCompleteListener {
        fun onPlayStart()
        fun onPlayComplete()
    }

    companion object {
        /**
         * The number of times the text is heard; onCompleted compares the count of finished plays
         * against it.
         */
        var cycleCount = 1
        private var currentCycleCount = 0
        /**
         * True from a start until the last cycle ends or playOrStop stops playback; playOrStop
         * uses it to choose between stop and start, and ttsCheckRunnable quits once it is false.
         */
        private var isSpeaking = false
        lateinit var mActivity:Context
        private lateinit var listener:PlayCompleteListener
        private var synthesizer: SpeechSynthesizer? = null
        /**
         * The track of the latest replay; a track's completion counts only while it is still this
         * one.
         */
        var audioTrack: AudioTrack? = null

        fun play(activity: Context, text: String,engVoice:Int,playCompleteListener: PlayCompleteListener) {
            // Initialize
            SpeechUtility.createUtility(activity, "appid=YOUR_APP_ID")
            // Drops a dialog built for an earlier context so that setLoading builds a new one with
            // this context.
            if (mLoadingDialog != null && mActivity !== activity) mLoadingDialog = null
            mActivity = activity
            listener = playCompleteListener
            // Resets the count so that new text gets the full cycleCount plays.
            currentCycleCount = 0
            // Stop previous
            synthesizer?.destroy()

            // Create synthesizer
            synthesizer = SpeechSynthesizer.createSynthesizer(activity, null)
            val tts = synthesizer!!

            // Set parameters
            tts.setParameter(SpeechConstant.VOICE_NAME, if(engVoice==1) "x4_enuk_amanda_education" else "x4_enus_lucy_education")
            tts.setParameter(SpeechConstant.SPEED, "50")
            tts.setParameter(SpeechConstant.PITCH, "50")
            tts.setParameter(SpeechConstant.VOLUME, "100")
            tts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD)

            // Set audio output path
            val ttsFile = File(activity.cacheDir, "tts.mp3")
            // Deleting the old file means that, once the file exists again, it holds the audio of
            // this text.
            if (ttsFile.exists()) ttsFile.delete()
            tts.setParameter(SpeechConstant.TTS_AUDIO_PATH, ttsFile.absolutePath)

            tts.startSpeaking(text, object : SynthesizerListener {
                override fun onSpeakBegin() {}

                override fun onSpeakPaused() {}

                override fun onSpeakResumed() {}

                override fun onBufferProgress(percent: Int, begin: Int, end: Int, info: String?) {}

                override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {}

                override fun onCompleted(error: SpeechError?) {
                   // The spoken play counts as the first cycle.
                   SpeechTts.onCompleted(error)
                }

                override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {}
            })
            listener.onPlayStart()
            isSpeaking = true
        }

        fun playCachedTts() {

            // Returns quietly when no audio has been saved yet.
            val ttsFile = File(mActivity.cacheDir.absolutePath, "tts.mp3")
            if (!ttsFile.exists()) return

            if (audioTrack?.playState == AudioTrack.PLAYSTATE_PLAYING) audioTrack?.stop()
            audioTrack?.release()


            // Declared before the call so the lambda can capture it; the identity check passes
            // only if no later replay or stop has replaced or cleared audioTrack.
            var track: AudioTrack? = null
            track = playPcmFile(ttsFile,onComplete = {
                if (audioTrack === track) onCompleted(null)
            })
            audioTrack = track
            listener.onPlayStart()
        }

        /**
         * Streams the file's bytes as 16-bit mono PCM at sampleRate on a background thread and
         * returns the track at once; onComplete runs on the main thread after the track is stopped
         * and released, even if reading throws.
         */
        fun playPcmFile(
            pcmFile: File,
            sampleRate: Int = 16000,
            onComplete: () -> Unit
        ): AudioTrack {

            // The minimum buffer size sets both the track's buffer and the size of each chunk
            // read.
            val bufferSize = AudioTrack.getMinBufferSize(
                sampleRate,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT
            )

            val audioTrack = AudioTrack(
                AudioManager.STREAM_MUSIC,
                sampleRate,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                bufferSize,
                AudioTrack.MODE_STREAM
            )

            audioTrack.play()

            Thread {
                try {
                    val input = BufferedInputStream(FileInputStream(pcmFile))
                    val buffer = ByteArray(bufferSize)
                    var read: Int

                    // read returns -1 at end of file, which ends the loop; each write passes only
                    // the bytes actually read.
                    while (input.read(buffer).also { read = it } > 0) {
                        audioTrack.write(buffer, 0, read)
                    }

                    input.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    if (audioTrack.playState == AudioTrack.PLAYSTATE_PLAYING) audioTrack.stop()
                    audioTrack.release()
                    // Run callback on the main thread
                    Handler(Looper.getMainLooper()).post {
                        onComplete()
                    }
                }
            }.start()

            return audioTrack
        }

        fun playOrStop(){
            if (isSpeaking){
                // Marks all cycles as used, so a late completion ends playback
                // instead of replaying.
                currentCycleCount = cycleCount
                listener.onPlayComplete()
                synthesizer?.pauseSpeaking()
                isSpeaking = false
                if (audioTrack?.playState == AudioTrack.PLAYSTATE_PLAYING) audioTrack?.stop()
                audioTrack?.release()
                audioTrack = null

                // Cancels a pending poll so it cannot start a replay after the stop.
                ttsCheckTimer?.removeCallbacks(ttsCheckRunnable)
                ttsCheckTimer = null
            }else{
                // A start is ignored while a poll is already scheduled.
                if (ttsCheckTimer==null) {
                    isSpeaking = true
                    // A restart replays the saved file for a fresh set of cycleCount plays; it
                    // does not synthesize again.
                    currentCycleCount = 0
                    ttsCheckTimer=Handler(Looper.getMainLooper())
                    ttsWaitingSecs = 0
                    ttsCheckTimer?.post(ttsCheckRunnable)
                }
            }
        }

        /**
         * Non-null only while a poll is scheduled.
         */
        private var ttsCheckTimer: Handler?=null
        /**
         * Records whether this wait showed the loading dialog, so the dialog is hidden only once.
         */
        private var ttsWaiting = false
        private var ttsWaitingSecs = 0
        var mLoadingDialog: LoadingDialog? = null
        /**
         * Runs on the main looper and checks once a second for tts.mp3.
         */
        private val ttsCheckRunnable = object : Runnable {
            override fun run() {
                // A stop, a final completion or a timeout since the last check ends the loop.
                if (!isSpeaking){
                    ttsCheckTimer?.removeCallbacks(this)
                    ttsCheckTimer = null
                    return
                }

                val file = File("${mActivity.cacheDir?.absolutePath}/tts.mp3")
                if (file.exists()) {

                    ttsCheckTimer?.removeCallbacks(this)
                    ttsCheckTimer = null

                    playCachedTts()

                    if (ttsWaiting) {
                        ttsWaiting = false
                        setLoading(false)
                    }
                } else {
                    if (!ttsWaiting) {
                        ttsWaiting = true
                        setLoading(true)
                    }
                    // The first miss makes it 1; the 31st miss makes it 31, which is over 30, so
                    // the wait ends after about 31 seconds.
                    ttsWaitingSecs++
                    if (ttsWaitingSecs > 30) {
                        showMessage("网络请求超时", mActivity)
                        ttsWaiting = false
                        setLoading(false)
                        isSpeaking = false
                        ttsCheckTimer?.removeCallbacks(this)
                        ttsCheckTimer = null
                        return
                    }
                    ttsCheckTimer?.postDelayed(this, 1000)
                }
            }
        }

        /**
         * Reuses one dialog, created with the current mActivity. A null msg shows the default
         * loading text.
         */
        fun setLoading(show: Boolean, msg: String?=null) {
            if (show) {
                if (mLoadingDialog == null) {
                    // Whatever msg is given, the message is set again just below.
                    mLoadingDialog = LoadingDialog(mActivity, msg)
                }
                if (msg != null) {
                    mLoadingDialog?.setMessage(msg)
                } else {
                    mLoadingDialog?.setMessage("正在加载，请稍候…")
                }
                mLoadingDialog?.show()
            } else {
                mLoadingDialog?.dismiss()
            }
        }

        fun showMessage(msg: String, ctx: Context?) {
            // An empty message or a null context shows nothing.
            if (!TextUtils.isEmpty(msg) && ctx != null) AlertUtil.showDeftToast(ctx, msg)
        }

        /**
         * Example with cycleCount 3: the end of synthesis makes the count 1 and replays, the first
         * track end makes it 2 and replays, and the second track end makes it 3 and reports
         * completion.
         */
        fun onCompleted(error: SpeechError?){
            if (error == null) {
                currentCycleCount++
                if (currentCycleCount >= cycleCount) {
                    listener.onPlayComplete()
                    isSpeaking = false

                }else{
                    playCachedTts()
                }
            } else {
                // On error the count does not advance and the listener is not told, so isSpeaking
                // stays true.
                Log.e("TTS", "合成失败: ${error.getPlainDescription(true)}")
            }
        }
    }
}
