/*
 * Drives the app through three starts against the test server to check the update flow, recording
 * each state the update observable reports. The observer is added before the host boots and
 * removed in the finally block along with stopping the host, so later tests see neither.
 */
package com.pelmebex.voaenglish

import android.content.Intent
import com.pelmebex.common.update.UpdateStateObservable
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Observer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppUpdateTest {

    /**
     * The installed version offered shows nothing. A newer one is fetched in the background on
     * the next start; the start after that offers to install the fetched package, and install
     * hands it to the system installer.
     */
    @Test
    fun aNewerVersionIsFetchedThenOfferedForInstall() {
        val states = ArrayList<Any?>()
        // Keeps every pushed state so the assertions compare the whole sequence, not only the last
        // one.
        val observer = Observer { _, state -> states.add(state) }
        UpdateStateObservable.getInstance().addObserver(observer)
        val host = Host().boot()
        try {
            host.toMainScreen()
            assertTrue(host.top is MainActivity)
            assertEquals(emptyList<Any?>(), states)

            host.server.setAppVersion(196)
            host.restart()
            host.step("grant") // the storage permission that later starts ask for
            host.step("wait")
            // Finding the newer version reports exactly one state, the value 1.
            assertEquals(listOf<Any?>(1), states)
            val key = "download_file_path_${host.server.baseUrl()}files/app/voa-196.apk"
            fun path() = SharedPreferencesHelper.getInstance(host.app).getValue(key)
            // The download runs in the background, so this polls up to 100 times, settling the
            // host by 100 between checks, until the stored path for that package URL is set.
            repeat(100) { if (path().isNullOrEmpty()) host.settle(100) }
            assertNotNull(path())
            assertTrue(host.top is MainActivity)

            host.restart()
            host.step("wait")
            assertTrue(host.top is DownloadDialogActivity)
            assertTrue(host.visibleTexts().containsAll(listOf("已下载完毕，是否安装", "V 196")))
            host.step("tap:安装")
            // Installing leaves the app, so the intent is read from the host's record of external
            // launches.
            val install = host.external.last().first
            assertEquals(Intent.ACTION_VIEW, install.action)
            assertEquals("application/vnd.android.package-archive", install.type)
            host.step("reply:return")
            assertTrue(host.top is MainActivity)
        } finally {
            host.stop()
            UpdateStateObservable.getInstance().deleteObserver(observer)
        }
    }
}
