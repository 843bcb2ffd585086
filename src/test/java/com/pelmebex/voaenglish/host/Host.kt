package com.pelmebex.voaenglish.host

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voa.wxapi.WXEntryActivity
import com.pelmebex.voaenglish.BuildConfig
import com.pelmebex.voaenglish.SubscribeActivity
import com.pelmebex.voaenglish.application.VoaApplication
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.valtalia.net.ApiRequest
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import standin.ApiServer
import standin.SignInServer
import java.io.File
import java.io.FileOutputStream
import java.io.PrintStream
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Plays the host's part for the app under Robolectric: the stand-in API server on this machine,
 * the launcher activity of the manifest, the activities the app starts (and the one below when an
 * activity finishes), the services it binds or starts, permission answers, and replies of apps that
 * are not there. Steps:
 * `tap:<visible text or id name>`, `tapword:<word>` (a finger on the word where a text shows it),
 * `scroll:<text>`, `type:<id name>=<text>`, `swipe:up|down`, `back`, `grant`,
 * `wait[:<ms>]`, `reply:<name>[:<arg>]`. After each step it prints the foreground activity, any dialog, new
 * toasts and the visible texts, and saves a PNG of the screen under target/screens/.
 */
class Host(private val out: PrintStream = System.out) {

    /** A reply of a host app that is not there; add one to [replies] under the name steps use. */
    fun interface Reply {
        fun deliver(host: Host, arg: String)
    }

    /**
     * Intent and request code are kept so a finishing activity's result goes back to the one below
     * with them.
     */
    private class Screen(val controller: ActivityController<out Activity>, val intent: Intent, val requestCode: Int) {
        val activity: Activity get() = controller.get()
    }

    val app = RuntimeEnvironment.getApplication()
    lateinit var server: ApiServer
    lateinit var signIn: SignInServer
    /**
     * The last entry is the foreground activity.
     */
    private val stack = ArrayList<Screen>()
    /** Activity requests (intent, request code, asking activity) that no activity of the app answers. */
    val external = ArrayList<Triple<Intent, Int, Activity?>>()
    /**
     * Each permission request is answered once; a second grant without a new request fails.
     */
    private val answeredPermissions = HashSet<Any>()
    private var toastCount = 0
    /**
     * Start ids count up from 1, one per intent handed to onStartCommand.
     */
    private var startIds = 0
    private var stepNo = 0
    private val screens = File("target/screens")

    companion object {
        /** The replies `reply:<name>` can deliver. */
        val replies = linkedMapOf<String, Reply>(
            // The newest request to an absent app (system settings, an app market, a viewer)
            // comes back with the given result code (default RESULT_CANCELED).
            "return" to Reply { host, arg ->
                val (intent, requestCode, caller) = host.external.removeLastOrNull()
                    ?: error("no request to an app that is not there")
                // Request code −1 (a plain start) or no caller: no result is delivered, the
                // request is only dropped.
                if (requestCode >= 0 && caller != null) {
                    shadowOf(caller).receiveResult(intent, arg.toIntOrNull() ?: Activity.RESULT_CANCELED, null)
                }
            },
            // WeChat answers the newest login request (SendAuth) sent to it: the WeChat user of
            // this nickname consents (the stand-in's consent step gives the code) and WeChat
            // delivers SendAuth.Resp to <application id>.wxapi.WXEntryActivity over the SDK's channel.
            "wechat" to Reply { host, arg ->
                val request = host.external.lastOrNull { it.first.component?.packageName == WECHAT }
                    ?: error("no request to WeChat")
                // Removed, so a second reply answers an older request or fails.
                host.external.remove(request)
                val req = SendAuth.Req(request.first.extras)
                val resp = SendAuth.Resp()
                // 0 is success.
                resp.errCode = 0
                resp.code = host.signIn.authorize(arg.ifEmpty { "微信用户" })
                // State and transaction are copied from the request so the app can match the
                // answer to it.
                resp.state = req.state
                resp.transaction = req.transaction
                weChatSends(host, resp)
            },
            // WeChat Pay's reply (PayResp) to the newest order, sent to the app's <application
            // id>.wxapi.WXEntryActivity over the open SDK's channel as WeChat sends it (and the app's
            // pay request to WeChat, if it reached one, is answered). WeChat reports what became
            // of the payment: success (0) only when the stand-in server holds the order as paid,
            // which only a test's own call (ApiServer.setOrderPaid) makes it; else the user left
            // the payment (-2), or with the arg "fail" it failed (-1).
            "wxpay" to Reply { host, arg ->
                val orderId = host.server.lastOrderId() ?: error("no order was made")
                // Every pay request sent to WeChat is dropped, not only the newest.
                host.external.removeAll {
                    it.first.component?.packageName == WECHAT &&
                        it.first.getIntExtra("_wxapi_command_type", 0) == ConstantsAPI.COMMAND_PAY_BY_WX
                }
                val resp = PayResp()
                resp.errCode = when {
                    host.server.isOrderPaid(orderId) -> BaseResp.ErrCode.ERR_OK
                    arg == "fail" -> BaseResp.ErrCode.ERR_COMM
                    else -> BaseResp.ErrCode.ERR_USER_CANCEL
                }
                resp.extData = ""
                weChatSends(host, resp)
            }
        )

        const val WECHAT = "com.tencent.mm"

        /** WeChat's answer, sent to the app's <application id>.wxapi.WXEntryActivity over the open SDK's channel. */
        private fun weChatSends(host: Host, resp: BaseResp) {
            val args = MMessageActV2.Args()
            args.targetPkgName = host.app.packageName
            args.targetClassName = BuildConfig.APPLICATION_ID + ".wxapi.WXEntryActivity"
            args.content = "weixin://sendresp?appid=" + BuildConfig.APP_WECHAT_KEY
            args.bundle = Bundle().also { resp.toBundle(it) }
            args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
            // The sender's package reads as WeChat's, whose certificate boot installs, so the
            // message counts as coming from it.
            MMessageActV2.send(object : ContextWrapper(host.app) {
                override fun getPackageName() = WECHAT
            }, args)
        }

        // Kept in the companion so it outlives a Host: 0 on the first boot lets a free port be
        // taken, later boots reuse it.
        private var signInPort = 0

        /** The signing certificate the platform reports for the WeChat app (the one its open SDK checks). */
        private const val WECHAT_CERTIFICATE =
            "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499"
    }

    val top: Activity? get() = stack.lastOrNull()?.activity

    /**
     * Starts the stand-in servers, points the app at them and opens the manifest's launcher activity.
     * HTTPS goes to a closed local port, so nothing leaves this machine. A bound service of the app
     * is created and bound as the system would (Robolectric's real bound services); an intent given
     * to startService reaches that one instance's onStartCommand (creating it when none runs). The
     * WeChat app shows as installed (its package entry); it answers only through `reply:wechat` and
     * `reply:wxpay`.
     */
    fun boot(): Host {
        // HTTPS goes through a proxy at port 9 of this machine; with nothing listening there the
        // connection is refused.
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", "9")
        // Lets bindService create and bind the app's own service instead of a shadow.
        System.setProperty("robolectric.bindRealServices", "true")
        // Rx's timed work (the player's 100 ms position poll, countdowns) runs on the main looper by
        // the host's clock, as the playback thread does, not by the wall clock
        RxJavaPlugins.setComputationSchedulerHandler { HostClockScheduler }
        server = ApiServer.start()
        // Set before the launcher opens so its first requests already reach the local server.
        ApiRequest.baseUrl = server.baseUrl()
        // LeanCloud's SDK keeps the server it first reaches for the whole JVM: every boot serves
        // the sign-in stand-in on that port.
        signIn = SignInServer.start(signInPort)
        // The port taken is kept for the next boot in this JVM.
        signInPort = java.net.URI(signIn.baseUrl()).port
        VoaApplication.leanCloudServerUrl = signIn.baseUrl()
        WXEntryActivity.apiBaseUrl = signIn.baseUrl()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = WECHAT
            signatures = arrayOf(Signature(WECHAT_CERTIFICATE))
            applicationInfo = ApplicationInfo().apply {
                packageName = WECHAT
                // The open-SDK level the SDK reads from WeChat's metadata, set to the SDK's own.
                metaData = Bundle().apply { putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", com.tencent.mm.opensdk.constants.Build.SDK_INT) }
            }
        })
        // Last, once every address points at the local servers.
        launch("boot")
        return this
    }

    /** The app's process ends (its screens are gone) and the user starts it again from the launcher. */
    fun restart() {
        closeAll()
        launch("restart")
    }

    private fun launch(step: String) {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        // −1: the launcher asks for no result.
        open(launch, -1)
        settle(0)
        report(step)
    }

    fun stop() {
        closeAll()
        // Statics reset so a later test does not reach a stopped server.
        ApiRequest.baseUrl = null
        server.stop()
        VoaApplication.leanCloudServerUrl = null
        WXEntryActivity.apiBaseUrl = null
        signIn.stop()
        // Rx's own computation scheduler again for what runs after.
        RxJavaPlugins.setComputationSchedulerHandler(null)
        // The app's process ends with the run: its preferences helper holds this run's file.
        SharedPreferencesHelper.instance = null
        listOf("https.proxyHost", "https.proxyPort", "robolectric.bindRealServices").forEach { System.clearProperty(it) }
    }

    /**
     * A new user's way from the start to the main screen: the privacy consent, the guide (shown on
     * the first start of this JVM only), the subscriptions screen the first visit opens left.
     */
    fun toMainScreen() {
        step("tap:同意并继续")
        step("wait")
        // The guide shows only on the first start in this JVM.
        if (visibleTexts().contains("开始使用")) step("tap:开始使用")
        if (top is SubscribeActivity) step("back")
        step("wait")
    }

    /** Runs steps separated by ';' or new lines. */
    fun run(steps: String) {
        // Empty pieces are dropped; a step's argument cannot hold ';'.
        steps.split(';', '\n').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step(it) }
    }

    fun step(step: String) {
        val name = step.substringBefore(':')
        // Only the first ':' splits, so `reply:wechat:<nickname>` keeps "wechat:<nickname>" as its
        // argument; with no ':' the argument is empty.
        val arg = step.substringAfter(':', "")
        try {
            act(step, name, arg)
            // A wait has already settled with its own advance; other steps settle without letting
            // the clock run.
            if (name != "wait") settle(0)
        } catch (e: Throwable) {
            // runCatching so a failing report does not hide the step's own error.
            runCatching { report("$step   FAILED: $e") }
            throw e
        }
        report(step)
    }

    private fun act(step: String, name: String, arg: String) {
        when (name) {
            "tap" -> tap(arg)
            "tapword" -> tapWord(arg)
            "scroll" -> scroll(arg)
            "type" -> type(arg.substringBefore('='), arg.substringAfter('=', ""))
            "swipe" -> swipe(arg)
            "back" -> back()
            "grant" -> grant()
            "wait" -> settle(if (arg.isEmpty()) 10_000 else arg.toLong())
            "reply" -> (replies[arg.substringBefore(':')] ?: error("no reply '$arg'; known: ${replies.keys}"))
                .deliver(this, arg.substringAfter(':', ""))
            else -> error("unknown step '$step' (tap, tapword, scroll, type, swipe, back, grant, wait, reply)")
        }
    }

    // ---- the steps ---------------------------------------------------------------------------

    fun tap(what: String) {
        val roots = roots()
        val shown = roots.flatMap { shownViews(it) }
        // a view showing exactly this text (or the nearest clickable view around it)
        for (v in shown) {
            if (textOf(v)?.trim() == what) {
                // An exact match with nothing clickable above it does not stop the search.
                clickableAround(v)?.let { it.performClick(); return }
            }
        }
        // a link inside a text
        for (v in shown) {
            val text = (v as? TextView)?.text as? Spanned ?: continue
            for (span in text.getSpans(0, text.length, ClickableSpan::class.java)) {
                val linked = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString()
                if (linked == what || linked.contains(what)) {
                    span.onClick(v); return
                }
            }
        }
        for (v in shown) {
            if (textOf(v)?.contains(what) == true) {
                clickableAround(v)?.let { it.performClick(); return }
            }
        }
        // For an id, the view itself is clicked when nothing above it is clickable.
        shown.firstOrNull { idName(it) == what }?.let { (clickableAround(it) ?: it).performClick(); return }
        error("nothing to tap shows '$what'")
    }

    /** Touches down and up on the middle letter of [word] in the first shown text that has it. */
    fun tapWord(word: String) {
        for (v in roots().flatMap { shownViews(it) }) {
            val layout = (v as? TextView)?.layout ?: continue
            val found = Regex("\\b${Regex.escape(word)}\\b").find(v.text) ?: continue
            // The middle letter: for "ocean", 5 / 2 = 2 letters in, the 'e'.
            val offset = found.range.first + word.length / 2
            val line = layout.getLineForOffset(offset)
            val where = IntArray(2).also { v.getLocationInWindow(it) }
            val x = where[0] + v.totalPaddingLeft - v.scrollX +
                (layout.getPrimaryHorizontal(offset) + layout.getPrimaryHorizontal(offset + 1)) / 2
            val y = where[1] + v.totalPaddingTop - v.scrollY + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f
            // Down and up share one time, so the touch is a tap, not a long press.
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                val event = MotionEvent.obtain(time, time, action, x, y, 0)
                v.rootView.dispatchTouchEvent(event)
                event.recycle()
            }
            return
        }
        error("no text shows the word '$word'")
    }

    /** Scrolls the screen until the view showing this text is in sight, as a finger would. */
    fun scroll(what: String) {
        val views = ArrayList<View>()
        fun walk(v: View) {
            if (!v.isShown) return
            views.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots().forEach { walk(it) }
        val view = views.firstOrNull { textOf(it)?.trim() == what } ?: views.firstOrNull { textOf(it)?.contains(what) == true }
            ?: error("nothing on the screen shows '$what'")
        // immediate = true: the scroll jumps without animating, so nothing waits on the clock.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    }

    fun type(id: String, text: String) {
        val view = roots().flatMap { shownViews(it) }.firstOrNull { idName(it) == id }
            ?: error("no view with id '$id' shows")
        (view as? EditText ?: error("'$id' is no text field")).setText(text)
    }

    /**
     * A finger dragged over half the screen's height in about a third of a second: `up` moves the
     * content up (on towards the end of a list), `down` pulls it down.
     */
    fun swipe(direction: String) {
        val root = top?.window?.decorView ?: error("no activity")
        // On a 1280 px tall window, `up` drags from y 960 to 320.
        val (from, to) = when (direction) {
            "up" -> root.height * 0.75f to root.height * 0.25f
            "down" -> root.height * 0.25f to root.height * 0.75f
            else -> error("swipe:up or swipe:down")
        }
        val x = root.width / 2f
        val start = SystemClock.uptimeMillis()
        val moves = 20
        fun send(action: Int, i: Int) {
            // 20 moves 16 ms apart: 320 ms from down to up.
            val event = MotionEvent.obtain(start, start + i * 16L, action, x, from + (to - from) * i / moves, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, 0)
        for (i in 1..moves) send(MotionEvent.ACTION_MOVE, i)
        send(MotionEvent.ACTION_UP, moves)
    }

    fun back() {
        val dialog = dialog()
        if (dialog != null) {
            // Back goes to a dialog when one shows over the foreground activity, as on a device.
            dialog.onBackPressed()
            return
        }
        (top ?: error("no activity")).onBackPressed()
    }

    /** Grants what the foreground activity asked for last and answers its request. */
    fun grant() {
        val activity = top ?: error("no activity")
        val request = shadowOf(activity).lastRequestedPermission
        // add is false when this same request was answered before.
        if (request == null || !answeredPermissions.add(request)) error("no permission request to answer")
        // Granted first, so permission checks in the callback already pass.
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        )
    }

    /**
     * Runs the main looper until it and the background threads are quiet, letting the clock run
     * up to [advanceMs] for delayed work; opens the activities the app started, closes the
     * finished ones and hands started services their intents.
     */
    fun settle(advanceMs: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        // At most 30 s of wall clock per call, whatever keeps the loop busy.
        val deadline = System.currentTimeMillis() + 30_000
        // a request still on its way (an Rx io thread at work) holds the quiet back, up to 5 s
        val requestsDeadline = System.currentTimeMillis() + 5_000
        var advanced = 0L
        var quiet = 0
        // 15 quiet rounds in a row of about 20 ms each: some 300 ms with nothing happening.
        while (quiet < 15 && System.currentTimeMillis() < deadline) {
            looper.idle()
            // `or`, not `||`: all three run every round even when the first finds work.
            if (openStarted() or closeFinished() or startServices()) {
                quiet = 0
                continue
            }
            // Gives background threads time to post their work to the main looper.
            Thread.sleep(20)
            if (!looper.isIdle) {
                quiet = 0
                continue
            }
            val next = looper.nextScheduledTaskTime
            // Duration.ZERO means nothing is scheduled.
            if (next != Duration.ZERO && advanced < advanceMs) {
                // Up to the next task, at least 1 ms and no more than is left: a task 250 ms ahead
                // with 100 ms left moves the clock 100 ms.
                val step = (next.toMillis() - SystemClock.uptimeMillis()).coerceIn(1L, advanceMs - advanced)
                looper.idleFor(Duration.ofMillis(step))
                advanced += step
                quiet = 0
                continue
            }
            // delayed work of the app's background threads (e.g. a media player's playback
            // thread) runs as the clock passes its time, within what is left to let pass
            val background = ShadowLooper.getAllLoopers().filter { it != Looper.getMainLooper() }
                .map { shadowOf(it).nextScheduledTaskTime }.filter { it != Duration.ZERO }.minOrNull()
            if (background != null && advanced < advanceMs) {
                val step = (background.toMillis() - SystemClock.uptimeMillis()).coerceIn(1L, advanceMs - advanced)
                // Idling the main looper moves the shared clock, which brings the background task
                // due.
                looper.idleFor(Duration.ofMillis(step))
                advanced += step
                quiet = 0
                continue
            }
            // A running Rx io thread keeps the round from counting as quiet, but only in the first
            // 5 s.
            if (System.currentTimeMillis() < requestsDeadline && requestRunning()) continue
            quiet++
        }
    }

    /** Whether one of Rx's io threads (where the app's requests run) is at work, not parked. */
    private fun requestRunning(): Boolean = Thread.getAllStackTraces().keys.any {
        // RUNNABLE is a thread at work; a parked one waits.
        it.name.startsWith("RxCachedThreadScheduler") && it.state == Thread.State.RUNNABLE
    }

    // ---- activities ---------------------------------------------------------------------------

    private fun open(intent: Intent, requestCode: Int) {
        val below = stack.lastOrNull()
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        // An intent no activity of this app resolves is kept in `external` for a reply step.
        if (info == null || info.packageName != app.packageName) {
            out.println("   (started outside the app: $intent)")
            external.add(Triple(intent, requestCode, below?.activity))
            return
        }
        // The one below pauses before the new one is created and stops after it shows, in the
        // platform's order.
        below?.controller?.pause()
        val cls = Class.forName(info.name).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(cls, intent)
        // Pushed before setup so `top` is the new activity while it is created.
        stack.add(Screen(controller, intent, requestCode))
        controller.setup()
        below?.controller?.stop()
    }

    private fun openStarted(): Boolean {
        val started = ArrayList<ShadowActivity.IntentForResult>()
        while (true) {
            // Takes out every start waiting, not only the newest.
            started.add(shadowOf(app).nextStartedActivityForResult ?: break)
        }
        shadowOf(app).clearNextStartedActivities()
        val killed = ShadowProcess.wasKilled(Process.myPid())
        if (killed) {
            // The app killed its own process: its activities are gone, and what it started
            // before opens in a new process (a new pid).
            out.println("   (the app's process ended; a new one starts)")
            closeAll()
            ShadowProcess.clearKilledProcesses()
            // A new pid, so the kill recorded for the old one is not seen again.
            ShadowProcess.setPid(Process.myPid() + 1)
        }
        // Reversed: the start taken out first opens last and ends on top.
        started.reversed().forEach { open(it.intent, it.requestCode) }
        return started.isNotEmpty() || killed
    }

    private fun closeAll() {
        while (stack.isNotEmpty()) {
            val screen = stack.removeAt(stack.size - 1)
            // runCatching so one teardown that throws does not leave the rest open.
            runCatching { screen.controller.pause().stop().destroy() }
        }
    }

    private fun closeFinished(): Boolean {
        var changed = false
        // From the top down, so removing an entry leaves the lower indexes valid.
        for (i in stack.indices.reversed()) {
            val screen = stack[i]
            if (!screen.activity.isFinishing) continue
            changed = true
            val wasTop = i == stack.size - 1
            stack.removeAt(i)
            // Only the foreground one hands on a result and brings the one below back; lower ones
            // are only destroyed.
            if (wasTop) {
                screen.controller.pause()
                stack.lastOrNull()?.let { below ->
                    if (screen.requestCode >= 0) {
                        val result = shadowOf(screen.activity)
                        shadowOf(below.activity).receiveResult(screen.intent, result.resultCode, result.resultIntent)
                    }
                    // The one below restarts and resumes before the finished one stops, as on the
                    // platform.
                    below.controller.restart().resume()
                }
                screen.controller.stop()
            }
            screen.controller.destroy()
        }
        return changed
    }

    // ---- services -----------------------------------------------------------------------------

    /** Gives each intent the app passed to startService to the running instance's onStartCommand. */
    private fun startServices(): Boolean {
        var started = false
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            started = true
            val info = app.packageManager.resolveService(intent, 0)?.serviceInfo
            if (info == null || info.packageName != app.packageName) {
                out.println("   (service started outside the app: $intent)")
                // Still counts as a start, so settle does another round.
                continue
            }
            runningService(ComponentName(info.packageName, info.name)).onStartCommand(intent, 0, ++startIds)
        }
        return started
    }

    /**
     * The app's one instance of a service, kept by component in Robolectric's real bound services
     * (so a later bind reaches the same instance); created there when none runs yet.
     */
    private fun runningService(component: ComponentName): Service {
        fun field(owner: Any, cls: Class<*>, name: String): Any? =
            cls.getDeclaredField(name).apply { isAccessible = true }.get(owner)
        val instrumentation = Shadow.extract<ShadowInstrumentation>(InstrumentationRegistry.getInstrumentation())
        // Reaches Robolectric's real bound services by reflection: records keyed by component, so
        // the service started here is the one a bind later reaches.
        val bound = field(instrumentation, ShadowInstrumentation::class.java, "realBoundServices")!!
        @Suppress("UNCHECKED_CAST")
        val records = field(bound, bound.javaClass, "records") as MutableMap<ComponentName, Any>
        val record = records.getOrPut(component) {
            bound.javaClass.declaredClasses.first { it.simpleName == "ServiceRecord" }
                .getDeclaredConstructor(ComponentName::class.java).apply { isAccessible = true }.newInstance(component)
        }
        // Created only when the record holds no service yet, so a second start reuses the
        // instance.
        if (field(record, record.javaClass, "service") == null) {
            record.javaClass.getDeclaredMethod("create").apply { isAccessible = true }.invoke(record)
        }
        return field(record, record.javaClass, "service") as Service
    }

    /** The main looper, timed by the host's clock (periodic work counts its ticks by it too). */
    private object HostClockScheduler : Scheduler() {
        private val main = AndroidSchedulers.from(Looper.getMainLooper())

        /**
         * Robolectric's clock, so periodic work counts its ticks by the time settle lets pass.
         */
        override fun now(unit: TimeUnit): Long = unit.convert(SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS)

        override fun createWorker(): Worker = object : Worker() {
            private val inner = main.createWorker()
            // Delays are posted on the main looper and run as settle moves the clock.
            override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable = inner.schedule(run, delay, unit)
            override fun now(unit: TimeUnit): Long = HostClockScheduler.now(unit)
            override fun dispose() = inner.dispose()
            override fun isDisposed(): Boolean = inner.isDisposed
        }
    }

    // ---- what shows -----------------------------------------------------------------------------

    /** The newest dialog showing over the foreground activity (an activity's below hide with it). */
    private fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { d ->
        d.isShowing && activityOf(d.context).let { owner -> owner == null || owner == top }
    }

    private fun activityOf(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }

    private fun roots(): List<View> {
        val roots = ArrayList<View>()
        dialog()?.window?.decorView?.let { roots.add(it) }
        top?.window?.decorView?.let { roots.add(it) }
        return roots
    }

    private fun shownViews(root: View): List<View> {
        val views = ArrayList<View>()
        fun walk(v: View) {
            // A view with no part on screen is left out, and its children with it.
            if (!v.isShown || !v.getGlobalVisibleRect(Rect())) return
            views.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return views
    }

    /** The text a view shows: a TextView's, or that of a view with a getText() (e.g. QMUI titles). */
    private fun textOf(v: View): String? {
        if (v is TextView) return v.text?.toString()
        // The first public getText() with no arguments.
        val getter = v.javaClass.methods.firstOrNull { it.name == "getText" && it.parameterCount == 0 } ?: return null
        return runCatching { getter.invoke(v)?.toString() }.getOrNull()
    }

    private fun clickableAround(v: View): View? {
        var view: View? = v
        while (view != null) {
            // Disabled views are passed over on the way up.
            if (view.isClickable && view.isEnabled) return view
            view = view.parent as? View
        }
        return null
    }

    private fun idName(v: View): String? =
        if (v.id <= 0) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    fun visibleTexts(): List<String> = roots().flatMap { shownViews(it) }
        .mapNotNull { textOf(it)?.trim() }.filter { it.isNotEmpty() }

    fun report(step: String) {
        stepNo++
        out.println("== ${"%02d".format(stepNo)} $step")
        out.println("activity: ${top?.javaClass?.name ?: "(none: the app has closed)"}" +
            "   stack: ${stack.joinToString(" > ") { it.activity.javaClass.simpleName }}")
        dialog()?.let { out.println("dialog: ${it.javaClass.name}") }
        val toasts = ShadowToast.shownToastCount()
        // A toast line only when the count grew since the last report.
        if (toasts > toastCount) out.println("toast: ${ShadowToast.getTextOfLatestToast()}")
        toastCount = toasts
        out.println("texts: ${visibleTexts()}")
        // Step number plus the step with runs of other than letters and digits turned into "_",
        // cut to 40: "tap:确定" as step 5 gives "05-tap_确定".
        val file = saveScreen("%02d-%s".format(stepNo, step.replace(Regex("[^\\p{L}\\p{N}]+"), "_").take(40)))
        out.println("screen: ${file?.path ?: "(none)"}")
    }

    private fun saveScreen(name: String): File? {
        val decor = top?.window?.decorView ?: return null
        // An activity not yet laid out has no screen to save.
        if (decor.width == 0 || decor.height == 0) return null
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        dialog()?.window?.decorView?.takeIf { it.width > 0 }?.let { d ->
            canvas.drawColor(Color.argb(120, 0, 0, 0))
            canvas.save()
            canvas.translate((decor.width - d.width) / 2f, (decor.height - d.height) / 2f)
            d.draw(canvas)
            canvas.restore()
        }
        screens.mkdirs()
        val file = File(screens, "$name.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
