/*
 * Runs real requests through ApiRequest against a local ApiServer, which is started before each
 * test and stopped after it, with ApiRequest.baseUrl pointed at it in between. Each test builds a
 * Logic chain: its action calls VoaApi through serviceWB and subscribes the given callback. The
 * test then sets its failure and success callbacks and calls start. Because the answer comes back
 * on the main looper, waitFor keeps idling that looper until one of the callbacks has set its
 * variable.
 */
package com.valtalia.net

import com.google.gson.Gson
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Logic
import com.valtalia.net.model.VoaInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.ApiServer

@RunWith(RobolectricTestRunner::class)
class ApiRequestTest {
    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer.start()
        ApiRequest.baseUrl = server.baseUrl()
    }

    @After
    fun stopServer() {
        // Reset so that no later test sends requests to a server that has stopped.
        ApiRequest.baseUrl = null
        server.stop()
    }

    /** The answer comes back on the main looper, which Robolectric runs only when idled. */
    private fun waitFor(done: () -> Boolean) {
        // The wait is capped at ten seconds; on timeout the test does not hang but fails at the
        // assertions that follow.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            // The short sleep gives the request thread time to answer between idles.
            Thread.sleep(10)
        }
    }

    @Test
    fun secondFeedPageReachesTheSuccessCallback() {
        val context = RuntimeEnvironment.getApplication()
        // limit 10 with skip 20 asks for items 21 to 30, and only two of those exist.
        val params = hashMapOf("publisher" to "voaspecial", "tagId" to "t-sci", "limit" to "10", "skip" to "20", "syncText" to "1")
        var page: Array<VoaInfo>? = null
        var failure: String? = null
        Logic.create(params)
            .action { p, callback ->
                ApiRequest.serviceWB(VoaApi::class.java) { getVoaInfoList(p) }.subscribe(context, callback)
            }
            .event()
            .setFailureCallback { _, msg -> failure = msg }
            .setSuccessCallback { page = Gson().fromJson(it.data, Array<VoaInfo>::class.java) }
            .start()

        waitFor { page != null || failure != null }
        assertNull(failure)
        // 22 articles in the tag, newest first: the third page holds the two oldest
        assertEquals(listOf("voa-sci-21", "voa-sci-22"), page!!.map { it.data.post.objectId })
        assertEquals(2, page!![0].data.text.split("\r\n").size)
        // Article URLs must be built from the local server's base URL.
        assertTrue(page!![0].data.url.startsWith(server.baseUrl()))
    }

    @Test
    fun refusedPrivilegeReachesTheFailureCallback() {
        val context = RuntimeEnvironment.getApplication()
        // The token is wrong on purpose, so the server must refuse the request.
        val params = hashMapOf("userid" to "user-1", "timestamp" to "1700000000000", "token" to "not-the-token", "app" to "com.pelmebex.voaenglish")
        // code starts at 0, so waitFor ends only when the failure callback sets a real code or the
        // success callback fires.
        var code = 0
        var success = false
        Logic.create(params)
            .action { p, callback ->
                ApiRequest.serviceWB(VoaApi::class.java) { it.userPrivilege(p) }.subscribe(context, callback)
            }
            .event()
            .setFailureCallback { c, _ -> code = c }
            .setSuccessCallback { success = true }
            .start()

        waitFor { code != 0 || success }
        // If success fires instead, code stays 0 and this check fails.
        assertEquals(403, code)
    }
}
