/*
 * Hosts the main screen: on creation it may restart the app when follow-system color mode
 * disagrees with the current theme, opens SubscribeActivity on the first entry, initializes
 * MainView and registers with EventBus so a ShowPraiseDialogEvent shows a PraiseDialog. A back
 * press first closes the VoaSpecialEnglishFragment menu if it is showing; otherwise a second press
 * within two seconds is needed to finish all activities. Permission results for the launch request
 * code are judged by MainPresenter.
 */
package com.pelmebex.voaenglish.main.ui.activity

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EdgeEffect
import androidx.core.widget.EdgeEffectCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelmebex.common.ui.activity.FinishAllActivity
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.databinding.ActivityMainBinding
import com.pelmebex.voaenglish.dialog.PraiseDialog
import com.pelmebex.voaenglish.event.ShowPraiseDialogEvent
import com.pelmebex.voaenglish.launch.ui.colormode.ColorModeView
import com.pelmebex.voaenglish.main.frame.presenter.MainPresenter
import com.pelmebex.voaenglish.main.frame.view.MainView
import com.pelmebex.voaenglish.main.ui.fragment.VoaSpecialEnglishFragment
import com.pelmebex.voaenglish.manager.SignInManager
import com.pelmebex.voaenglish.manager.TabDataManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : MvpBaseActivity<MainView?, MainPresenter?, ActivityMainBinding?>() {
    var dialog: Dialog? = null
    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * only shows the toast.
     */
    private var mainBackPressedTime = 0L
    var permissionsREAD = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (SharedPreferencesHelper.getInstance(this)
                .getBoolean("openFollowSys", false)
        ) {
            //开启跟随系统模式时，若当前主题与系统模式不一致则重启app
            val isNight = !ColorModeView.isNightMode(this)
            if (isNight != MvpBaseActivity.isLight) {
                AppUtil.restart(this, "正在切换颜色模式并重启", 1500L)
            }
        }
        TabDataManager.getInstance().changed = true

        // The flag is written right after opening SubscribeActivity, so that screen opens only on
        // the first entry here.
        if (!SharedPreferencesHelper.instance.getBoolValue("isFirstInMain")) {
            SubscribeActivity.newInstance(this)
            SharedPreferencesHelper.instance.setValue("isFirstInMain", true)
        }
        mvpView.initView()
        presenter.cancel()

        // Registered here and unregistered in onDestroy, so the praise-dialog subscriber receives
        // events only while this activity exists.
        AppUtil.saveRegisterEventBus(this)
        FirebaseCrashlytics.getInstance().sendUnsentReports()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtil.saveUnregisterEventBus(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowPraiseDialogEvent(event: ShowPraiseDialogEvent) {
        val praiseDialog = PraiseDialog(this)
        praiseDialog.show()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("VoaSpecialEnglishFragment")
        if (fragment is VoaSpecialEnglishFragment) {
            if (fragment.menu != null && fragment.menu!!.isMenuShowing) {
                fragment.onBack()
                return
            }
        }
        // Example: a press at 10000 ms stores 10000; a second press at 11500 passes because 12000
        // > 11500 and the app exits, while one at 12500 shows the toast again and restarts the
        // window.
        if (mainBackPressedTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed()
            FinishAllActivity.finish(this)
        } else {
            AlertUtil.showDeftToast(this, "再次点击 退出应用")
            mainBackPressedTime = System.currentTimeMillis()
        }
    }

    override fun onResume() {
        super.onResume()
        SignInManager.getInstance().checkSign()
        EdgeEffectCompat.getDistance(EdgeEffect(this))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_LAUNCH) {
            val hasPerm =
                presenter.onRequestPermissionsResult(this, requestCode, permissions, grantResults)!!
            val isAlwaysDenied = hasPerm[0]
            val isUserRefused = hasPerm[1]
            // The prompt shows only when the presenter's first flag is false and its second flag
            // is true.
            if (!isAlwaysDenied && isUserRefused) {
                mvpView.showPermissionPerpetual(requestCode)
            }
        }
    }

    companion object {
        val REQUEST_CODE_LAUNCH = 10011
        val REQUEST_CODE_JINGTING = 10012
        val REQUEST_CODE_CP = 10013
        fun newInstance(context: Context) {
            val intent = Intent(context, MainActivity().javaClass)
            context.startActivity(intent)
        }
    }
}
