/*
 * Shows a word translation popup for a TranslateInfo passed as a serializable extra, started for
 * result with request code 1001. onCreate closes with a message when the extra is missing.
 * Otherwise it wires clicks through the binding and plays the first symbol's ph_en_mp3 audio if
 * present. Clicks on the top area or close button finish, the speaker replays the audio, and add
 * is handed to the view.
 */
package com.pelmebex.voaenglish.audio.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.MediaHelper
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.audio.frame.presenter.TranslatePresenter
import com.pelmebex.voaenglish.audio.frame.view.TranslateView
import com.pelmebex.voaenglish.databinding.ActivityTranslateBinding
import com.valtalia.net.model.TranslateInfo

class TranslateActivity : MvpBaseActivity<TranslateView, TranslatePresenter, ActivityTranslateBinding>(), View.OnClickListener {
    override fun onClick(v: View) {
        when (v.id) {
            R.id.v_top -> finish()
            // Plays only when the first symbol exists and has a non-empty ph_en_mp3. Clicks are
            // wired only after info passes the null check, so info is set here.
            R.id.iv_mp3 -> if (info!!.symbols != null && info!!.symbols.size > 0 && info!!.symbols[0] != null && !TextUtils.isEmpty(info!!.symbols[0]!!.ph_en_mp3)) MediaHelper.playSound(info!!.symbols[0]!!.ph_en_mp3)
            R.id.tv_close -> finish()
            R.id.tv_add -> mvpView.addWorld()
        }
    }

    var info: TranslateInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The is check also rejects a missing extra, which leaves info null.
        if (intent.getSerializableExtra("info") is TranslateInfo) {
            info = intent.getSerializableExtra("info") as TranslateInfo
        }
        if (info == null) {
            mvpView.showMessage("TActivity 数据异常")
            finish()
            return
        }
        // Set after the null check so the handlers that use info!! are live only once info exists.
        binding.onClick = this
        mvpView.initView()
        //首次加载播放音频
        if(info?.symbols!=null&&info?.symbols!!.size>0&&info?.symbols?.get(0)!=null){
            if(!TextUtils.isEmpty(info?.symbols?.get(0)!!?.ph_en_mp3)){
                MediaHelper.playSound(info?.symbols?.get(0)?.ph_en_mp3)
            }
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The close buttons go through finish without this release call; only back does both.
        MediaHelper.release()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_translate
    }

    override fun finish() {
        // Every close reports RESULT_OK for request 1001, including the early exit when data is
        // missing.
        setResult(RESULT_OK)
        super.finish()
        // Called after super.finish so the exit uses the same animations as newInstance.
        overridePendingTransition(R.anim.preview_activity_in, R.anim.preview_activity_out)
    }


    companion object {
        fun newInstance(context: Activity, info: TranslateInfo) {
            val intent = Intent()
            intent.setClass(context, TranslateActivity().javaClass)
            intent.putExtra("info", info)
            context.startActivityForResult(intent, 1001)
            context.overridePendingTransition(R.anim.preview_activity_in, R.anim.preview_activity_out)
        }
    }


}
