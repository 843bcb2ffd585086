/*
 * Serves as the view side of the subscription screen. initView installs a SubscribeAdapter on the
 * activity's recycler view and asks the presenter for the tab list. The presenter answers through
 * onGetTabList, which reshapes the data with SubscribePresenter.relistData and redraws the whole
 * list. A click on the back icon closes the activity. initView must run before onGetTabList,
 * because onGetTabList reads the adapter with !!.
 */
package com.pelmebex.voaenglish

import android.text.TextUtils
import android.view.View
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.voaenglish.main.base.R
import com.valtalia.net.BaseInfo

class SubscribeView(val mActivity: SubscribeActivity) : IVoaSpecialEnglishView, View.OnClickListener {
    override fun setUserData(it: BaseInfo<String>?) {

    }

    override fun loginLeanCloud(wechatUser: WeChatInfo) {

    }

    override fun showMessage(message: String) {
        // Empty or null-free blank messages are dropped silently, so no empty toast appears.
        if (TextUtils.isEmpty(message)) return
        AlertUtil.showDeftToast(mActivity, message)
    }

    override fun onGetTabList(data: TabListBean) {
        // Throws if no adapter has been set yet. The casts assume the activity's presenter is a
        // SubscribePresenter and the adapter is a SubscribeAdapter.
        mActivity.binding.subscribeRv.adapter!!.let {
            (it as SubscribeAdapter).setItemList((mActivity.presenter as SubscribePresenter).relistData(data, mActivity))
            it.notifyDataSetChanged()
        }
    }

    override fun initView() {
        mActivity.binding.subscribeRv.adapter = SubscribeAdapter(mActivity)
        mActivity.presenter.checkTabList(mActivity, this)
    }



    override fun onClick(v: View?) {
        v?.apply {
            when (v.id) {
                R.id.ic_back -> {
                    mActivity.finish()
                }
            }
        }
    }
}
