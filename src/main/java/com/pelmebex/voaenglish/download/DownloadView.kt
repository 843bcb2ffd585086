/*
 * Fills the download screen's list from the saved download list and handles its clicks. A row
 * click turns the whole list into the audio service's playlist and opens the audio screen for that
 * item.
 */
package com.pelmebex.voaenglish.download

import android.view.View
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.voaenglish.KtAdapter
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.service.AudioPlayService
import com.valtalia.net.model.VoaInfo
import com.valtalia.net.model.VoaMediaSumInfo

class DownloadView(val mActivity: DownloadActivity) : BaseMvpView, View.OnClickListener {

    override fun initView() {
        mActivity.binding.downloadRv.apply {
            adapter = DownloadAdapter(mActivity).apply {
                setOnViewClickListener(object : KtAdapter.OnAdapterViewClickListener<VoaMediaSumInfo> {
                    override fun onViewClick(v: View, info: VoaMediaSumInfo) {
                        val voaInfos = ArrayList<VoaInfo>()
                        // The playlist is rebuilt in list order on every click. Each item's
                        // voaInfo must be non-null, or the !! throws.
                        getItems()?.forEach { voaInfos.add(it.voaInfo!!) }
                        AudioPlayService.voainfos = voaInfos
                        // If mainCompose is null, nothing opens, though the playlist has already
                        // been replaced.
                        ProjectParameters.mainCompose?.gotoAudioActivity(mActivity, info);
                    }
                })
                // With no saved list, the adapter stays empty.
                DownloadPresenter.getDownloadList(mActivity)?.let {
                    setItemList(it)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        v?.apply {
            // Only the back icon is handled; other bound clicks do nothing.
            if (id == R.id.ic_back) {
                mActivity.finish()
            }
        }
    }
}
