package com.pelmebex.voaenglish

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelmebex.voaenglish.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {

    /**
     * A fresh install starts from the launcher: the privacy consent, the splash and the guide, then
     * the main screen, whose three tabs (home, paid courses, me) each show.
     */
    @Test
    fun freshInstallReachesTheMainScreenAndItsThreeTabs() {
        val host = Host().boot()
        try {
            fun foreground() = host.top?.javaClass?.name
            // On a first start the launcher opens the consent screen.
            assertEquals("com.pelmebex.voaenglish.launch.ui.activity.FirstLaunchActivity", foreground())
            assertTrue(host.visibleTexts().contains("同意并继续"))

            host.step("tap:同意并继续")
            assertEquals("com.pelmebex.voaenglish.launch.ui.activity.LaunchActivity", foreground())
            host.step("wait")
            host.step("tap:开始使用")
            // the first start also opens the column subscriptions over the main screen
            if (foreground() == "com.pelmebex.voaenglish.SubscribeActivity") host.step("back")
            host.step("wait")
            assertEquals("com.pelmebex.voaenglish.MainActivity", foreground())
            assertTrue(host.visibleTexts().containsAll(listOf("英语角", "精品课", "我的")))

            host.step("tap:精品课")
            assertTrue(host.visibleTexts().contains("年卡专享"))
            host.step("tap:我的")
            // The Me page shows its own title besides the bottom tab's label, so 我的 appears twice.
            assertEquals(2, host.visibleTexts().count { it == "我的" })
            host.step("tap:英语角")
            // Back on the home page, the paid-course card is gone and only the tab label remains.
            assertTrue(!host.visibleTexts().contains("年卡专享") && host.visibleTexts().count { it == "我的" } == 1)
        } finally {
            host.stop()
        }
    }

    /**
     * The catch blocks report to Crashlytics and the screens log analytics events: both need the
     * Firebase the Application starts.
     */
    @Test
    fun crashReportsAndAnalyticsEventsWorkFromTheStart() {
        // getInstance fails unless the Application has started Firebase.
        FirebaseCrashlytics.getInstance().recordException(IllegalStateException("reported from a catch block"))
        FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).logEvent("select_article", Bundle())
        // Runs what the calls posted to the main thread; the test passes if nothing throws.
        ShadowLooper.idleMainLooper()
    }
}
