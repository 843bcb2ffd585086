/*
 * Builds the second-level tab row and its paging list for one main tab. bindData stores the
 * position and tab data, runs one-time setup and attaches the presenter, then passes a clone of
 * the tab's tags to onGetTabList. onGetTabList prepends extra tabs, gives the same list to the
 * presenter and a new MainSecondaryAdapter, and links the TabLayout to the pager through
 * TabLayoutMediator. It also swaps in a selection listener that opens the ditchSubtitle screen in
 * the lecture channel. mPosition must be set before onGetTabList runs, and dataBinding must be
 * non-null by then.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.LayoutMainListBinding

/**
 * dataBinding defaults to null, but onGetTabList and setPosition dereference it with !!, so it has
 * to be assigned before either is called.
 */
class MainSecondaryView(val mActivity: Activity, var dataBinding: LayoutMainListBinding? = null) : BaseMvpView {
    val presenter = MainSecondaryPresenter()
    /**
     * Makes initView and attachView run only on the first bindData call, so rebinding with new
     * data does not repeat them.
     */
    var isNeedInit = true
    fun bindData(position: Int, data: TabListBeanItem) {
        mPosition = position
        presenter.tabData = data
        if (isNeedInit) {
            isNeedInit = false
            initView()
            presenter.attachView(this)
        }
        // Passes a clone of tags rather than tags itself, because onGetTabList inserts into
        // whatever list it receives.
        data.tags?.let { onGetTabList(it.clone() as SecondaryTabListBean) }
    }

    /**
     * The main-tab index given to bindData; only index 0 can get the extra lecture tab.
     */
    var mPosition = 0
    override fun initView() {
        initTab()
    }

    /**
     * Label of the custom ditchSubtitle tab, which the selection listener recolours; it stays null
     * until that tab is configured.
     */
    var mVipTabTv: TextView? = null
    private var mTabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private fun initTab() {}
    fun onGetTabList(data: SecondaryTabListBean) {
        // Both inserts go to index 0, so the lecture item ends up second: tags [a, b] become [all,
        // ditchSubtitle, a, b].
        if (mPosition == 0) {
            if (ProjectParameters.CHANNEL_NAME == "lecture") {
                data.add(0, SecondaryTabListBeanItem("ditchSubtitle", "甩掉字幕"))
            }
        }
        //全部
        data.add(0, SecondaryTabListBeanItem("all", "全部"))
        presenter.itemDatas = data
        val adapter = MainSecondaryAdapter(presenter.tabData)
        adapter.setData(data)
        // Swiping is off, so pages change only through tab taps or setPosition.
        dataBinding!!.mainSecondaryVp.isUserInputEnabled = false
        dataBinding!!.mainSecondaryVp.adapter = adapter
        // The mediator labels tab i from data[i] and stores its tagId as the tab tag, which the
        // listener below compares.
        TabLayoutMediator(
            dataBinding?.tabLayout!!,
            dataBinding?.mainSecondaryVp!!, object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    tab.text = data[position].tagName
                    tab.tag = data[position].tagId
                    if (tab.text == "甩掉字幕") {
                        //自定义标签布局
                        val view = LayoutInflater.from(mActivity)
                            .inflate(R.layout.tab_custom, null)
                        val tabFirst =
                            view.findViewById<View>(R.id.tabName) as TextView
                        tabFirst.text = data[position].tagName
                        mVipTabTv = tabFirst
                        // Margins are reset in a posted block because this callback runs before
                        // the tab is added to the layout, when its view may have no layout params
                        // yet.
                        tab.view.setPadding(0, 0, 0, 0)
                        tab.view.post {
                            val layoutParams = tab.view.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.setMargins(0, 0, 0, 0)
                            tab.view.layoutParams = layoutParams
                        }
                        tab.customView = view
                    } else {
                        // Clears the custom view for every other tab, so only the ditchSubtitle
                        // tab uses the inflated layout.
                        tab.customView = null
                    }
                }

            }).attach()
        // Removes the previous listener first, so repeated onGetTabList calls do not stack
        // listeners and open the activity more than once.
        mTabSelectedListener?.let { dataBinding!!.tabLayout.removeOnTabSelectedListener(it) }
        mTabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (ProjectParameters.CHANNEL_NAME == "lecture") {
                    val isFirstJump = tab?.tag == "ditchSubtitle"
                    if (isFirstJump) {
                        mVipTabTv?.setTextColor(mActivity.resources.getColor(R.color.colorPrimary))
                        ProjectParameters.mainCompose?.gotoDitchSubtitleActivity()
                    } else {
                        mVipTabTv?.setTextColor(Color.BLACK)

                    }
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // onTabSelected does not fire for a tab that is already selected, so a repeat tap on
            // ditchSubtitle is handled here to open the activity again.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (ProjectParameters.CHANNEL_NAME == "lecture") {
                    val isFirstJump = tab?.tag == "ditchSubtitle"
                    if (isFirstJump) {
                        ProjectParameters.mainCompose?.gotoDitchSubtitleActivity()
                    }
                }
            }
        }
        dataBinding!!.tabLayout.addOnTabSelectedListener(mTabSelectedListener!!)
    }

    fun showMessage(message: String) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        AlertUtil.showDeftToast(mActivity, message)
    }

    /**
     * Smooth-scrolls the pager; positions count the prepended tabs, so 0 is the "all" page.
     */
    fun setPosition(position: Int) {
        dataBinding!!.mainSecondaryVp.setCurrentItem(position, true)
    }

}
