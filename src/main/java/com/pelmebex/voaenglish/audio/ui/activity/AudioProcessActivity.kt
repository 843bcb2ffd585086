/*
 * Shows the playback options sheet for the current article and sends each tapped row either to the
 * view or to a gated action. Title and task mode travel through companion fields rather than
 * intent extras, so the last newInstance call decides them for whichever instance is open.
 * Download and print require VIP, while casting requires only a login. When the user is not logged
 * in, a LoginDialog re-runs the same action after success. Download reports back through RESULT_OK
 * to the launching activity; print and casting post EventBus events as the screen closes.
 */
package com.pelmebex.voaenglish.audio.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.PrintEvent
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.VoaVipDialog
import com.pelmebex.voaenglish.audio.frame.presenter.AudioProcessPresenter
import com.pelmebex.voaenglish.audio.frame.view.AudioProcessView
import com.pelmebex.voaenglish.event.CpEvent
import com.pelmebex.voaenglish.login.LoginDialog
import com.pelmebex.voaenglish.main.databinding.ActivityAudioProcessBinding

import org.greenrobot.eventbus.EventBus

class AudioProcessActivity : MvpBaseActivity<AudioProcessView, AudioProcessPresenter, ActivityAudioProcessBinding>(), View.OnClickListener {

    companion object {
        private var title: String = ""
        var taskMode: Int = 0
        /**
         * Launches for a result under REQUEST_CODE_DOWNLOAD with the preview enter animation;
         * taskMode defaults to 0.
         */
        fun newInstance(context: Activity, title: String, taskMode: Int = 0) {
            AudioProcessActivity.title = title
            AudioProcessActivity.taskMode = taskMode

            val intent = Intent()
            intent.setClass(context, AudioProcessActivity().javaClass)
            context.startActivityForResult(intent, ProjectParameters.REQUEST_CODE_DOWNLOAD)
            context.overridePendingTransition(R.anim.preview_activity_in, R.anim.preview_activity_out)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_audio_process
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getMvpView().initView()
        binding.onClick = this
    }

    override fun finish() {
        super.finish()
        // Uses the same animation pair as at launch, applied on every close, including the one
        // from v_top.
        overridePendingTransition(R.anim.preview_activity_in, R.anim.preview_activity_out)
    }

    /******************************************************
     * 京听
     */
    fun isJingTinged(): Boolean {
        // Reads a per-title flag stored under the title plus "TJ". With no title set the key is
        // just "TJ", and a missing key gives false.
        return SharedPreferencesHelper.getInstance(this).getBoolean(AudioProcessActivity.title + "TJ", false)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.rl_ys -> getMvpView()?.processSpeed()
            R.id.rl_mode -> getMvpView()?.processMode()
            R.id.rl_time -> getMvpView()?.processTimer()
            R.id.rl_language -> getMvpView()?.processLanguage()
            R.id.rl_ztdx -> getMvpView()?.processTextSize()
            R.id.v_top -> finish()
            R.id.download_ll -> clickDownload()//下载(vip)
            R.id.print_ll -> clickPrint()//打印(vip)
            // Without login the screen stays open for LoginDialog, which retries clickTvPc after
            // success.
            R.id.jingting_rl ->//投屏
            {
                clickTvPc()
            }
        }
    }

    /**
     * 离线下载
     */
    private fun clickDownload() {
        if (UserManger.isVip(this)) {
            // Only this path sets RESULT_OK. Closing any other way leaves Android's default
            // RESULT_CANCELED, so the caller can tell a download request from any other close.
            setResult(Activity.RESULT_OK)
            finish()
        } else if (UserManger.isLogined(this)) {
            val dialog = VoaVipDialog(this, false, "离线下载为VIP专属功能")
            dialog.show()
        } else {
            val activity = this
            // The retry runs the whole check again, so a login that brings VIP goes straight on,
            // and a non-VIP login gets the VIP dialog.
            val dialog = LoginDialog(this) { activity.clickDownload() }
            dialog.show()
        }
    }

    /**
     * 打印
     */
    private fun clickPrint() {
        if (UserManger.isVip(this)) {
            // No result is set here; the print request travels as PrintEvent, posted after the
            // screen starts closing.
            finish()
            EventBus.getDefault().post(PrintEvent())
        } else if (UserManger.isLogined(this)) {
            val dialog = VoaVipDialog(this, false, "文本打印为VIP专属功能")
            dialog.show()
        } else {
            val activity = this
            val dialog = LoginDialog(this) { activity.clickPrint() }
            dialog.show()
        }
    }

    /**
     * 投屏
     */
    private fun clickTvPc() {
        // Unlike download and print, there is no VIP check: any logged-in user can cast.
        if (UserManger.isLogined(this)) {
            // The screen closes before the event is posted, so the cast is handled by whoever
            // receives CpEvent.
            finish()
            EventBus.getDefault().post(CpEvent())
        } else {
            val activity = this
            val dialog = LoginDialog(this) { activity.clickTvPc() }
            dialog.show()
        }
    }
}
