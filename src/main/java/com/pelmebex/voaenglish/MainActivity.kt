/*
 * Main activity of the app. On create it may restart the app to match the system color mode, opens
 * the subscribe screen on first launch, sets up the view and presenter, and registers for
 * EventBus. The EventBus registration is undone in onDestroy. Back presses go first to the special
 * English fragment's menu; otherwise two presses within two seconds exit the app. Permission
 * results with the launch request code are passed to the presenter.
 */
package com.pelmebex.voaenglish

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EdgeEffect

import androidx.core.widget.EdgeEffectCompat
import androidx.fragment.app.Fragment

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelmebex.common.ui.activity.FinishAllActivity
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.launch.ui.colormode.ColorModeView
import com.pelmebex.voaenglish.main.databinding.ActivityMainBinding

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : MvpBaseActivity<MainView, MainPresenter, ActivityMainBinding>() {

    companion object {

        var APP_WECHAT_KEY = "YOUR_WECHAT_APP_ID"

        /**
         * Drawable id exposed for other screens to use as the selected-task mark.
         */
        val taskMaskId = com.pelmebex.voaenglish.main.R.drawable.ic_selected

        fun newInstance(context: Context) {
            val intent = Intent(context, MainActivity().javaClass)
            context.startActivity(intent)
        }

    }

    /**
     * Runs on every construction and copies the companion key into ProjectParameters.
     */
    init {
        ProjectParameters.APP_WECHAT_KEY = APP_WECHAT_KEY
    }

    var dialog: Dialog? = null

    var permissionsREAD = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun getLayoutId(): Int {
        return com.pelmebex.voaenglish.main.R.layout.activity_main
    }

    private var mainBackPressedTime: Long = 0
    private var showSubscribeActivity = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //开启跟随系统时，颜色模式与系统不一致则重启切换
        if (SharedPreferencesHelper.getInstance(this)
                .getBoolean("openFollowSys", false) && isLight != !ColorModeView.isNightMode(this)
        ) {
            // Restarts only when follow-system is on and isLight disagrees with the system mode.
            // For example, isLight true with night mode on gives true != false, so the app
            // restarts.
            AppUtil.restart(this, "正在切换颜色模式并重启", 1500)
        }

        //标记Tab数据需要刷新
        TabDataManager.getInstance().isChanged = true

        // The flag is saved right after the subscribe screen opens, so that screen appears only on
        // the first entry.
        if (!SharedPreferencesHelper.instance.getBoolValue("isFirstInMain")) {
            showSubscribeActivity = true
            SubscribeActivity.newInstance(this)
            SharedPreferencesHelper.instance.setValue("isFirstInMain", true)
        }
        mvpView.initView()
        presenter.cancel()
        presenter.updateVersion(this)
        // Paired with safeUnregisterEventBus in onDestroy, so PraiseDialog events reach only a
        // living activity.
        AppUtil.safeRegisterEventBus(this)
        FirebaseCrashlytics.getInstance().sendUnsentReports()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtil.safeUnregisterEventBus(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowPraiseDialogEvent(event: ShowPraiseDialogEvent) {
        // ThreadMode.MAIN delivers the event on the UI thread, where the dialog can be shown.
        PraiseDialog(this).show()
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("VoaSpecialEnglishFragment")
        // The fragment may be null. In that case mainCompose is still asked, and the exit logic
        // runs only if it does not report a showing menu.
        if (ProjectParameters.mainCompose?.isMenuShowing(fragment) == true) {
            ProjectParameters.mainCompose?.onBack(fragment)
        } else {
            // The time starts at 0, so the first press always shows the toast. For example, a
            // press at 10000 ms followed by one at 11500 exits, because 12000 > 11500. A second
            // press at 12500 only shows the toast again and resets the time.
            if (mainBackPressedTime + 2000 > System.currentTimeMillis()) {
                super.onBackPressed()
                FinishAllActivity.finish(this)
            } else {
                AlertUtil.showDeftToast(this, "再次点击 退出应用")
                mainBackPressedTime = System.currentTimeMillis()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        //检查签到
        SignInManager.getInstance().checkSign()
        EdgeEffectCompat.getDistance(EdgeEffect(this))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == ProjectParameters.REQUEST_CODE_LAUNCH) {
            // Other request codes get only the default handling. The presenter's result is read as
            // a pair: when its first value is false and its second is true, the view shows its
            // permanent-permission prompt.
            presenter.onRequestPermissionsResult(this, requestCode, permissions, grantResults)!!.let {
                if (!it[0] && it[1]) mvpView.showPermissionPerpetual(requestCode)
            }
        }
    }

}
