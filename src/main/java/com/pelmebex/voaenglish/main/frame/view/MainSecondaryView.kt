/*
 * Binds one top-level tab to a secondary TabLayout and ViewPager2. bindData passes the tab to the
 * presenter, runs initView and attaches the presenter on the first call only, then builds the
 * secondary tabs from the item's tags. onGetTabList puts an "all" entry first, hands the list to
 * the presenter and a new MainSecondaryAdapter, and links the tab strip to the pager. dataBinding
 * must be set before any bind with non-null tags, because onGetTabList dereferences it with !!.
 */
package com.pelmebex.voaenglish.main.frame.view

import android.app.Activity
import android.text.TextUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.voaenglish.databinding.LayoutMainListBinding
import com.pelmebex.voaenglish.launch.ui.adapter.MainSecondaryAdapter
import com.pelmebex.voaenglish.main.entity.SecondaryTabListBean
import com.pelmebex.voaenglish.main.entity.SecondaryTabListBeanItem
import com.pelmebex.voaenglish.main.entity.TabListBeanItem
import com.pelmebex.voaenglish.main.frame.presenter.MainSecondaryPresenter

class MainSecondaryView(val mActivity: Activity, var dataBinding: LayoutMainListBinding? = null) : BaseMvpView {

    val presenter: MainSecondaryPresenter = MainSecondaryPresenter()

    /**
     * Cleared on the first bindData, so later binds on the same instance skip initView and
     * attachView.
     */
    var isNeedInit = true;

    fun bindData(position: Int, data: TabListBeanItem) {
        presenter.setTabData(data);
        if (isNeedInit) {
            isNeedInit = false;
            initView()
            presenter.attachView(this)
        }

        val tags = data.tags
        if (tags != null) {
            // A clone is passed because onGetTabList inserts into the list it receives.
            onGetTabList(tags.clone() as SecondaryTabListBean)
        }
    }

    override fun initView() {
        initTab()
    }

    fun onGetTabList(data: SecondaryTabListBean) {
        // Inserting at index 0 makes "全部" the first tab, so 3 tags yield 4 tabs and tag k sits at
        // position k + 1.
        data.add(0, SecondaryTabListBeanItem("all", "全部"))
        presenter.setItemDatas(data)
        val adapter = MainSecondaryAdapter(presenter.getTabData())
        adapter.setData(data)
        // Swiping is off, so pages change only through tab taps or setPosition.
        dataBinding!!.mainSecondaryVp.isUserInputEnabled = false
        dataBinding!!.mainSecondaryVp.adapter = adapter
        // Each tab title comes from data[position].tagName of the list that includes the inserted
        // "all" entry.
        TabLayoutMediator(dataBinding!!.tabLayout, dataBinding!!.mainSecondaryVp,
                TabLayoutMediator.TabConfigurationStrategy { tab, position -> tab.text = data[position].tagName }).attach()
    }

    private fun initTab() {
    }

    fun showMessage(message: String) {
        // Empty messages produce no toast.
        if (TextUtils.isEmpty(message)) {
            return
        }
        AlertUtil.showDeftToast(mActivity, message)
    }

    /**
     * 跳转到指定页

     * @param i 页面索引
     */

    fun setPosition(i: Int) {
        // The index counts the "all" tab at 0 and scrolls there with animation.
        dataBinding!!.mainSecondaryVp.setCurrentItem(i, true)
    }
}
