package com.pelmebex.voaenglish.audio

import android.text.Spanned
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.audio.ui.activity.JingtingActivity
import com.pelmebex.voaenglish.audio.ui.activity.JingtingSettingActivity
import com.pelmebex.voaenglish.audio.ui.widget.CenterImageSpan
import com.pelmebex.voaenglish.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Intensive listening (精听): words blanked by the difficulty chosen in its settings, which are
 * kept; a sentence played the set number of times.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class IntensiveListeningTest {

    @Test
    fun wordsAreBlankedByTheChosenDifficultyAndTheChoiceIsKept() {
        val host = Host().boot()
        try {
            // Starts from position 0 (容易) so the first count does not depend on a difficulty an
            // earlier run saved.
            SharedPreferencesHelper.getInstance(host.app).setValue("difficultyPosition", 0)
            fun open(): JingtingActivity {
                JingtingActivity.newInstance(host.top!!, ProjectParameters.REQUEST_CODE_JINGTING,
                    "Scientists have mapped a quarter of the ocean floor.", "Scientists Map the Ocean Floor", 3)
                // With no clock advance, only the started screen opens and nothing timed runs yet.
                host.settle(0)
                if (host.top is JingtingSettingActivity) host.step("back") // it opens over it on the first visit
                return host.top as JingtingActivity
            }
            fun blanks(activity: JingtingActivity): Int {
                val text = activity.binding.jingtingTv.text as Spanned
                return text.getSpans(0, text.length, CenterImageSpan::class.java).size
            }

            var activity = open()
            // 容易: the words of 5 to 9 letters (mapped, quarter, ocean, floor.) are blanks
            assertEquals(4, blanks(activity))

            host.step("tap:menu_layout_iv")
            host.step("tap:difficulty_ll")
            host.step("tap:困难")
            host.step("tap:确定")
            // 困难: every word is a blank
            assertEquals(9, blanks(activity))
            // The difficulty is saved as its position in the choices: 困难 is 1.
            assertEquals(1, SharedPreferencesHelper.getInstance(host.app).getIntValue("difficultyPosition", 0))

            // Leaving and opening again shows the saved choice is read back, not only kept by the
            // open screen.
            host.step("tap:离开")
            host.step("tap:放弃习惯")
            activity = open()
            // 9 is every word of the nine-word sentence.
            assertEquals(9, blanks(activity))
        } finally {
            host.stop()
        }
    }

    /**
     * From the player, the first 精听 shows its notice, the second opens it with its settings; with
     * 3次 the sentence being heard plays three times, then the player stops at its end (the next starts at 4 s).
     */
    @Test
    fun aSentencePlaysTheSetNumberOfTimes() {
        val host = Host().boot()
        try {
            host.toMainScreen()
            val player = openArticle(host)
            val exo = { player.mBindService!!.mMediaPlayer!! }
            host.settle(1000)

            host.step("tap:精听")
            // The first tap shows the notice; back closes it so the second tap opens the screen.
            host.step("back")
            host.step("tap:精听")
            host.step("tap:circle_ll")
            host.step("tap:3次")
            host.step("tap:确定")
            assertTrue(host.top is JingtingActivity)

            // sentence 1 is 0–3.5 s: each replay starts it again from the beginning
            var plays = 1
            var last = exo().currentPosition
            // between plays it pauses for its seek; it has stopped once it stays paused for a second
            var pausedFor = 0
            repeat(600) { // a busy machine may feed the audio output slower than the clock runs
                if (pausedFor >= 10) return@repeat
                host.settle(100)
                val now = exo().currentPosition
                // A drop of over a second means the position went back to the sentence's start,
                // e.g. from 3400 to 0.
                if (now < last - 1000) plays++
                last = now
                // Counts 100 ms rounds in a row with playWhenReady off; 10 of them is a second
                // stopped.
                pausedFor = if (exo().playWhenReady) 0 else pausedFor + 1
            }
            assertEquals("plays (still playing: ${exo().playWhenReady}, at $last)", 3, plays)
            assertFalse(exo().isPlaying)
            // Stopped at the sentence's end (3.5 s), before the next sentence at 4 s.
            assertTrue("at $last", last in 3000 until 4000)
        } finally {
            host.stop()
        }
    }
}
