package com.pelmebex.voaenglish

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.host.Host
import com.pelmebex.voaenglish.service.AudioPlayService
import com.pelmebex.voaenglish.todaysign.TodaySignActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** The daily check-in: the server's attendance counts and the check-in screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TodaySignTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Signs in, then lets the server's answer arrive so signData holds it.
     */
    private fun signAndSettle(host: Host): Data? {
        SignInManager.getInstance().sign()
        host.settle(0)
        return SignInManager.getInstance().signData?.data
    }

    /** A second sign-in on one day counts once; the next day the streak grows, a missed day restarts it. */
    @Test
    fun signingTwiceOnOneDayCountsOnceAndTheNextDayTheStreakGrows() {
        val host = Host().boot()
        try {
            // made at its first use, the manager asks for the day's counts: their answer comes first
            SignInManager.getInstance()
            // Lets the day's counts arrive before the first sign-in.
            host.settle(0)
            // Data's first number restarts after a missed day and the second keeps counting: (1,
            // 1), then (2, 2), then (1, 3).
            assertEquals(Data(1, 1), signAndSettle(host))
            // A second sign-in on the same day leaves the counts unchanged.
            assertEquals(Data(1, 1), signAndSettle(host))
            host.server.advanceDays(1)
            assertEquals(Data(2, 2), signAndSettle(host))
            // Two days later, so one day was missed.
            host.server.advanceDays(2)
            assertEquals(Data(1, 3), signAndSettle(host))
        } finally {
            host.stop()
        }
    }

    /**
     * The main screen's check (checkSign) brings this device's counts from the server; once the
     * day's 15 minutes are listened, the Me page opens the check-in screen, which shows the total
     * and marks the signed days on the calendar.
     */
    @Test
    fun checkSignShowsTheServersCountsAndTheCalendarMarksTheSignedDays() {
        val sp = SharedPreferencesHelper.getInstance(app)
        // Set before boot so the app reads this udid at start, the one the server's attendance is
        // recorded under.
        sp.setValue("udid", "0123456789abcdef")
        val host = Host().boot()
        try {
            // Two earlier attendances give (2, 2) before today's sign-in.
            host.server.addAttendance("0123456789abcdef", 2)
            host.server.addAttendance("0123456789abcdef", 1)
            host.run("tap:同意并继续; wait; tap:开始使用")
            if (host.top is SubscribeActivity) host.step("back")
            host.step("wait")
            assertEquals(Data(2, 2), SignInManager.getInstance().signData?.data)

            // Today's sign-in adds one to both counts: (3, 3).
            assertEquals(Data(3, 3), signAndSettle(host))
            // Records 15 minutes listened under today's key, which fills the Me page's bar.
            sp.setValue(DateTimeUtil.getCurrentDayTime() + AudioPlayService.PRE_DAKA, TimeUnit.MINUTES.toMillis(15))
            host.step("tap:我的")
            // the Me page's bar is full
            val bar = host.top!!.findViewById<View>(R.id.progressing_v)
            assertEquals(host.top!!.findViewById<View>(R.id.progress_bg).width, bar.width)
            assertTrue(bar.width > 0)
            host.run("tap:打卡; wait")
            val screen = host.top as TodaySignActivity
            // The total, 3 days.
            assertEquals("3天", screen.binding.todayNumTv.text.toString())

            val calendar = screen.binding.calendarView
            // Days with no cell in the shown month are dropped.
            val signed = SignInManager.getInstance().signDayList.mapNotNull { calendar.getDayView(it)?.text?.toString() }.toSet()
            assertTrue(signed.contains(Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()))
            // Exactly the signed days are checked, no more.
            assertEquals(signed, checkedDays(calendar))
        } finally {
            host.stop()
        }
    }

    /**
     * Collects the text of every checked cell in the view tree.
     */
    private fun checkedDays(view: View): Set<String> = when {
        view is CheckedTextView -> if (view.isChecked) setOf(view.text.toString()) else emptySet()
        view is ViewGroup -> (0 until view.childCount).flatMap { checkedDays(view.getChildAt(it)) }.toSet()
        else -> emptySet()
    }
}
