/*
 * Runs the first-launch screen. initView makes the window draw edge-to-edge behind a transparent
 * status bar, routes binding clicks to the activity, and builds the description text with two
 * clickable links that open web pages. checkPermissions delegates to the presenter; a true result
 * leads straight to firstLaunch. Otherwise the presenter either requests the permissions or calls
 * showPermission. Every path in this class that opens LaunchActivity first stores "isFirst" as
 * true; the settings button of the permanent-denial dialog opens settings instead.
 */
package com.pelmebex.voaenglish.launch.frame.view

import android.app.Dialog
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AlertDialogUtils
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.common.utils.PermissionChecker
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.PDialogManager
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.application.VoaApplication
import com.pelmebex.voaenglish.databinding.ActivityFirstLaunchBinding
import com.pelmebex.voaenglish.launch.ui.activity.FirstLaunchActivity
import com.pelmebex.voaenglish.launch.ui.activity.LaunchActivity
import com.pelmebex.voaenglish.launch.ui.activity.WebViewActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

class FirstLauncView (var mActivity: FirstLaunchActivity) : BaseMvpView {
    /**
     * Starts false. The first processCancel only shows the notice dialog, and every later call
     * also moves the task to the back.
     */
    var isShowCancelTip = false
    override fun initView() {
        //设置状态栏全透明
        StatusBarUtil.setTransparentForWindow(mActivity)
        StatusBarUtil.addTranslucentView(mActivity, 0)
        //设置状态栏黑色状态文字
        StatusBarUtil.setDarkMode(mActivity)
        //全面屏navi适配
        processFullScreen()
        // Click handlers declared in the layout are dispatched to the activity itself.
        mActivity.binding.onClick = mActivity
        initXy()
    }
    private fun initXy() {
        var url_A = ""
        var url_B = ""
        (mActivity.binding as ActivityFirstLaunchBinding).appIc.setImageResource(R.mipmap.ic_launcher_huawei)
        var str = mActivity.resources.getString(R.string.app_desc_huawei)
        (mActivity.binding as ActivityFirstLaunchBinding).appNameTv.setText(mActivity.resources.getString(R.string.app_name_voa))
        url_A = "https://appsite.example/voa_privacy.html"
        url_B = "https://appsite.example/voa_standard_useragreement.html"
        // Spans are laid over the resource string by fixed character offsets.
        val s = SpannableStringBuilder(str)

        // updateDrawState skips the superclass call, so the span adds neither link color nor
        // underline. The color comes from the ForegroundColorSpans below.
        val clickableSpan_A = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.newInstance(mActivity, url_B, "用户协议")
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        val clickableSpan_B = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.newInstance(mActivity, url_A, "用户隐私保护政策")
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        // Offsets 22–28 and 29–39 are fixed positions in the resource text. Editing that string
        // moves the links, and setSpan throws if the text is shorter than 39 characters.
        s.setSpan(clickableSpan_A, 22, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        s.setSpan(clickableSpan_B, 29, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // EXCLUSIVE_INCLUSIVE means text inserted right at a colored range's end would also take
        // the color.
        s.setSpan(ForegroundColorSpan(mActivity.resources.getColor(R.color.colorPrimary)), 22, 28, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        s.setSpan(ForegroundColorSpan(mActivity.resources.getColor(R.color.colorPrimary)), 29, 39, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        (mActivity.binding as ActivityFirstLaunchBinding).tvDesc.setMovementMethod(LinkMovementMethod.getInstance())
        (mActivity.binding as ActivityFirstLaunchBinding).tvDesc.setText(s)
    }
    fun processFullScreen() {
        val lp: WindowManager.LayoutParams
        lp = mActivity.window.attributes
        // Short-edges cutout mode exists only from API 28. Older devices keep their default cutout
        // handling.
        if (Build.VERSION.SDK_INT >= 28) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        mActivity.window.attributes = lp
        val decorView = mActivity.window.decorView
        // Lets content lay out under the status bar while the system bars stay visible. It pairs
        // with the transparent status bar set in initView.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
    fun checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(mActivity)) {
            }
        }
        // presenter must be set, because the result is force-unwrapped. True means all permissions
        // are granted, or the device is below M.
        if (mActivity.presenter?.checkPermissions(mActivity, mActivity.permissionsREAD, mActivity.REQUEST_CODE_LAUNCH)!!) {
            firstLaunch()
        }

    }
    fun firstLaunch() {
        // The flag is written before LaunchActivity starts.
        SharedPreferencesHelper.getInstance(mActivity).setValue("isFirst", true)
        com.pelmebex.voaenglish.launch.ui.activity.LaunchActivity.newInstance(mActivity)
    }
    fun processCancel() {
        if (isShowCancelTip){
            mActivity.moveTaskToBack(true)
        }
        isShowCancelTip = true
        mActivity.cancelDialog = QMUIDialog.MessageDialogBuilder(mActivity)
            .setMessage("根据国家政策法规要求,您必须在阅读并同意用户隐私权限后才能继续使用本软件")
            .addAction("取消") { dialog, index -> dialog.dismiss() }.create()
        mActivity.cancelDialog!!.show()
    }
    fun processOk() {
        // The application context must be a VoaApplication for the cast to succeed. reinit runs
        // before launching.
        val appContext = VoaApplication.getAppContext()
        (appContext as VoaApplication).reinit()
        firstLaunch()
    }
    /**
     * 被永久拒绝权限回调
     */
    fun showPermissionPerpetual(requestCode: Int) {
        // When the manager refuses, nothing happens here. This differs from showPermission, which
        // still continues to LaunchActivity.
        if (PDialogManager.getInstance().isCanShow()) {
            // The previous dialog is dismissed first, so mActivity.dialog only ever tracks one
            // open dialog.
            mActivity.dialog?.dismiss()
            mActivity.dialog = AlertDialogUtils.showTwoButtonDialog(mActivity, "取消", "去设置", "你的手机没有授权软件权限,将无法正常使用!", "", R.color.color_dialog_btn, R.color.color_ffa300, object : AlertDialogUtils.DialogTwoListener {
                override fun onClickLeft(dialog: Dialog?) {
                    dialog?.dismiss()
                    SharedPreferencesHelper.getInstance(mActivity).setValue("isFirst", true)
                    com.pelmebex.voaenglish.launch.ui.activity.LaunchActivity.newInstance(mActivity)
                }

                override fun onClickRight(dialog: Dialog?) {
                    dialog?.dismiss()
                    // Opens the app's settings using requestCode, and LaunchActivity is not
                    // started from this button.
                    PermissionChecker.settingPermissionActivity(mActivity, requestCode)
                }
            })

        }
    }
    /**
     * 弹出权限解释
     */
    fun showPermission(needList: List<String>, requestCode: Int) {
        if (PDialogManager.getInstance().isCanShow()) {
            mActivity.dialog?.dismiss()
            // Both buttons dismiss the dialog and continue to LaunchActivity without requesting
            // the permissions again.
            mActivity.dialog = AlertDialogUtils.showTwoButtonDialog(mActivity, "取消", "我知道了", "你的手机没有授权软件权限,将无法正常使用!", "", R.color.color_dialog_btn, R.color.color_ffa300, object : AlertDialogUtils.DialogTwoListener {
                override fun onClickLeft(dialog: Dialog?) {
                    dialog?.dismiss()
                    SharedPreferencesHelper.getInstance(mActivity).setValue("isFirst", true)
                    LaunchActivity.newInstance(mActivity)
                }

                override fun onClickRight(dialog: Dialog?) {
                    dialog?.dismiss()
                    SharedPreferencesHelper.getInstance(mActivity).setValue("isFirst", true)
                    LaunchActivity.newInstance(mActivity)
                }
            })
        } else {
            // The same as the dialog buttons, done directly when no dialog may be shown.
            SharedPreferencesHelper.getInstance(mActivity).setValue("isFirst", true)
            com.pelmebex.voaenglish.launch.ui.activity.LaunchActivity.newInstance(mActivity)
        }
    }

    fun showMessage(message: String?) {
        // Null or empty messages are dropped, so no blank toast appears.
        if (TextUtils.isEmpty(message)) {
            return
        }
        AlertUtil.showDeftToast(mActivity, message)
    }

}
