package com.pelmebex.voaenglish

import com.pelmebex.voaenglish.ditchsubtitle.BuyDitchTitleDialog
import com.pelmebex.voaenglish.host.Host
import com.pelmebex.voaenglish.yearVip.ExamActivity
import com.pelmebex.voaenglish.yearVip.YearVipActivity
import com.pelmebex.voaenglish.yearVip.YearVipTaskActivity
import com.pelmebex.voaenglish.yearVip.YearVipTaskPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The paid courses (精品课 tab), their lesson tasks and exercises, and the foreign-press (外刊) tab,
 * for a new user who has bought nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PaidCoursesTest {

    private fun buyDialogShows() = (ShadowDialog.getLatestDialog() as? BuyDitchTitleDialog)?.isShowing == true

    /** A course's first lesson is its free trial; any other lesson opens the buy dialog. */
    @Test
    fun aLockedLessonOpensTheBuyDialogForANonVipUser() {
        val host = Host().boot()
        try {
            host.toMainScreen()
            host.step("tap:精品课")
            host.step("tap:yearVip")
            assertTrue(host.top is YearVipActivity)

            host.step("tap:Unit 2")
            assertTrue(buyDialogShows())
            assertTrue(host.top is YearVipActivity)
            host.step("back")
            host.step("tap:Unit 1")
            assertTrue(host.top is YearVipTaskActivity)
        } finally {
            host.stop()
        }
    }

    /**
     * The trial lesson's exercise: each answer is checked against the key, the summary shows, and
     * the lesson's exercise task is ticked. With the server down, opening it again says it failed
     * to load instead of loading for ever.
     */
    @Test
    fun anExerciseScoresRightAndWrongAnswers() {
        val host = Host().boot()
        try {
            host.toMainScreen()
            host.step("tap:精品课")
            host.step("tap:yearVip")
            host.step("tap:Unit 1")
            host.step("tap:课后练习")
            val exam = host.top as ExamActivity
            host.step("tap:1/4)")
            host.step("tap:At seven")
            host.step("tap:bottom_bar")
            host.step("tap:Friends")
            host.step("tap:bottom_bar")
            host.step("tap:On foot")
            host.step("tap:bottom_bar")

            assertEquals(listOf(true, false, true), exam.allAnswerLogs.map { it.correct })
            assertTrue(host.visibleTexts().contains("分享答题结果"))
            assertTrue(YearVipTaskPresenter.getTaskStatus(host.app, "SP_LAST_EXERCISE_DAY", "pee-01"))

            host.step("back")
            host.server.stop()
            host.step("tap:课后练习")
            assertEquals("加载失败", ShadowToast.getTextOfLatestToast())
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        } finally {
            host.stop()
        }
    }

    /** The first foreign-press article a user opens is their one free trial; it opens again, others ask to buy. */
    @Test
    fun theForeignPressTrialOpensOnceAndThenAsksToBuy() {
        val host = Host().boot()
        try {
            host.toMainScreen()
            host.step("tap:外刊")
            host.step("tap:The Quiet Rise")
            assertTrue(host.top is YearVipTaskActivity)
            host.step("back")
            host.step("tap:How Libraries")
            assertTrue(buyDialogShows())
            host.step("back")
            host.step("tap:The Quiet Rise")
            assertTrue(host.top is YearVipTaskActivity)
        } finally {
            host.stop()
        }
    }

    /** Source, level and accent each narrow the foreign-press feed; 全部 and no level widen it again. */
    @Test
    fun filtersNarrowTheForeignPressFeed() {
        val host = Host().boot()
        try {
            host.toMainScreen()
            host.step("tap:外刊")
            val both = listOf("The Quiet Rise of Electric Bikes", "How Libraries Are Changing")
            assertTrue(host.visibleTexts().containsAll(both))

            host.step("tap:筛选")
            host.step("tap:卫报")
            host.step("tap:确定")
            assertTrue(host.visibleTexts().contains(both[0]))
            assertFalse(host.visibleTexts().contains(both[1]))

            host.step("tap:筛选")
            host.step("tap:全部")
            host.step("tap:英音")
            host.step("tap:确定")
            assertFalse(host.visibleTexts().contains(both[0]))
            assertTrue(host.visibleTexts().contains(both[1]))

            host.step("tap:筛选")
            host.step("tap:英音")
            host.step("tap:高中")
            host.step("tap:确定")
            assertTrue(host.visibleTexts().contains(both[0]))
            assertFalse(host.visibleTexts().contains(both[1]))
        } finally {
            host.stop()
        }
    }
}
