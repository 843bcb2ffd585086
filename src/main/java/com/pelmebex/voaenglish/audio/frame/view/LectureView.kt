/*
 * Shows a PDF lecture inside LectureActivity by inflating a view stub and handing loading, path
 * lookup and cancellation to a ShowPdfView, whose listener reveals the activity's share button.
 */
package com.pelmebex.voaenglish.audio.frame.view

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.voaenglish.audio.ui.activity.LectureActivity
import com.pelmebex.voaenglish.databinding.LayoutPdfViewBinding

class LectureView(val mActivity: LectureActivity) : BaseMvpView {

    lateinit var mShowPdfView: ShowPdfView
    override fun initView() {
    }

    /**
     * Must run before getPath or onDestroy. Both read the lateinit mShowPdfView and throw if it
     * was never set.
     */
    fun initView(lectureUrl: String, title: String) {
        val inflate = mActivity.binding.pdfViewStub.viewStub?.inflate()
        val binding: LayoutPdfViewBinding? = DataBindingUtil.getBinding<LayoutPdfViewBinding>(inflate!!)
        mShowPdfView = ShowPdfView(mActivity, binding!!, object : ShowPdfViewListener {
            override fun showShareBtn() {
                mActivity.binding.shareBtn.visibility = View.VISIBLE
            }
        })
        mShowPdfView.initView(lectureUrl, title)
    }

    fun getPath(): String {
        return mShowPdfView.lecturePath
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mShowPdfView.cancel()
    }
}
