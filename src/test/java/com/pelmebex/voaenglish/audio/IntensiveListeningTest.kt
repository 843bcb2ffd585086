package com.pelmebex.voaenglish.audio

import android.text.Spanned
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.audio.ui.activity.JingtingActivity
import com.pelmebex.voaenglish.audio.ui.activity.JingtingSettingActivity
import com.pelmebex.voaenglish.audio.ui.widget.CenterImageSpan
import com.pelmebex.voaenglish.host.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Intensive listening (精听): words blanked by the difficulty chosen in its settings, which are kept. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class IntensiveListeningTest {

    @Test
    fun wordsAreBlankedByTheChosenDifficultyAndTheChoiceIsKept() {
        val host = Host().boot()
        try {
            SharedPreferencesHelper.getInstance(host.app).setValue("difficultyPosition", 0)
            fun open(): JingtingActivity {
                JingtingActivity.newInstance(host.top!!, ProjectParameters.REQUEST_CODE_JINGTING,
                    "Scientists have mapped a quarter of the ocean floor.", "Scientists Map the Ocean Floor", 3)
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
            assertEquals(1, SharedPreferencesHelper.getInstance(host.app).getIntValue("difficultyPosition", 0))

            host.step("tap:离开")
            host.step("tap:放弃习惯")
            activity = open()
            assertEquals(9, blanks(activity))
        } finally {
            host.stop()
        }
    }
}
