/*
 * Fills the full-screen word translation popup from TranslateActivity.info. It shows the word, the
 * first symbol's ph_en in brackets, a speaker icon only when that symbol has a non-empty
 * ph_en_mp3, and the first part followed by its meanings. addWorld stores the whole info as Gson
 * JSON in the word database with the current time, shows a toast and closes the popup.
 */
package com.pelmebex.voaenglish.audio.frame.view

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.voaenglish.audio.ui.activity.TranslateActivity
import com.valtalia.base.utils.AlertUtil
import com.valtalia.base.utils.StatusBarUtil2
import com.valtalia.database.utils.DbUtil

class TranslateView(var mActivity: TranslateActivity):BaseMvpView{

    /**
     * info is dereferenced with !!, so it must be set before initView runs.
     */
    override fun initView() {
        mActivity.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        StatusBarUtil2.setTransparentForWindow(mActivity)
        StatusBarUtil2.addTranslucentView(mActivity, 0)
        mActivity.binding.tvEnglish.text = mActivity.info!!.word_name
        if (mActivity.info!!.getSymbols() != null && mActivity.info!!.getSymbols() != null && mActivity.info!!.getSymbols().size > 0) {
            mActivity.binding.tvTranslate.text = "[" + mActivity.info!!.getSymbols().get(0).ph_en + "]"
            if (TextUtils.isEmpty(mActivity.info!!.getSymbols().get(0).ph_en_mp3)) {
                mActivity.binding.ivMp3.visibility = View.GONE
            } else {
                mActivity.binding.ivMp3.visibility = View.VISIBLE
            }

            // Builds the part, then each meaning with a trailing semicolon; for example, part "n."
            // and means [cat, feline] give "n. cat;feline;", and with no means only the part and a
            // space remain.
            if (mActivity.info!!.getSymbols().get(0).getParts() != null && mActivity.info!!.getSymbols().get(0).getParts().size > 0) {
                var oo = mActivity.info!!.getSymbols().get(0).getParts().get(0).part + " "
                if (mActivity.info!!.getSymbols().get(0).getParts().get(0).means != null && mActivity.info!!.getSymbols().get(0).getParts().get(0).means.size > 0) {
                    for (s in mActivity.info!!.getSymbols().get(0).getParts().get(0).means) {
                        oo = oo + s + ";"
                    }
                }
                mActivity.binding.tvT1.text = oo
            }
        }
    }
    fun showMessage(message:String?) {
        // Null or empty messages show no toast.
        if (TextUtils.isEmpty(message)) {
            return
        }
        AlertUtil.showDeftToast(mActivity,message)
    }

    fun addWorld() {
        val json = Gson().toJson(mActivity.info)
        DbUtil.insertWorld(mActivity, json, System.currentTimeMillis())
        showMessage("添加生词本")
        mActivity.finish()
    }
}
