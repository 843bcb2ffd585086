/*
 * Builds and drives the bottom-tab navigation of the main screen. initView sets up the home,
 * paid-course and me buttons, loads three pages into the ViewPager2 and disables swiping. After
 * that, only the buttons or a GotoMenu event change the page. Each click handler moves the pager
 * to its page (0 home, 1 paid, 2 me), marks only that button selected and recolors the status bar.
 * EventBus registration follows the fragment's lifecycle through the ON_CREATE and ON_DESTROY
 * handlers.
 */
package com.pelmebex.voaenglish.main.ui.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.ChannelUiUtil
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.RefreshMenuEvent
import com.pelmebex.voaenglish.TabListBean
import com.pelmebex.voaenglish.TabListBeanItem
import com.pelmebex.voaenglish.VoaMainAdapter
import com.pelmebex.voaenglish.todaysign.GotoMenu
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VoaEnglishView(val mFragment: VoaEnglishFragment) : BaseMvpView {


    /**
     * Resolved once at construction; requireActivity throws if the fragment is not attached at
     * that point.
     */
    var mActivity: FragmentActivity = mFragment.requireActivity()
    override fun initView() {
        StatusBarUtil.setStatus(MvpBaseActivity.isLight, mActivity, R.color.white)
        mFragment.binding.homeBtn.initView()
        ChannelUiUtil.setHomeButton(mFragment.binding.homeBtn)
        mFragment.binding.meBtn.initView()
        mFragment.binding.meBtn.setText("我的")
        mFragment.binding.meBtn.setImg(R.mipmap.ic_me_gray)
        mFragment.binding.homeBtn.setSelected(true)
        mFragment.binding.meBtn.setSelected(false)
        mFragment.binding.homeBtn.setOnClickListener(this::clickHome)
        mFragment.binding.meBtn.setOnClickListener(this::clickMe)
        mFragment.binding.paidBtn.initView()
        mFragment.binding.paidBtn.setText("精品课")
        mFragment.binding.paidBtn.setImg(R.mipmap.huiyuan)
        mFragment.binding.paidBtn.setSelected(false)
        mFragment.binding.paidBtn.setOnClickListener(this::clickPaid)
        // Three entries with empty fields, one per page at the indices 0, 1 and 2 used by the
        // click handlers.
        val mTabList = TabListBean()
        mTabList.add(TabListBeanItem("", "", "", ""))
        mTabList.add(TabListBeanItem("", "", "", ""))
        mFragment.binding.paidBtn.visibility = View.VISIBLE
        mTabList.add(TabListBeanItem("", "", "", ""))
        // With three pages, a limit of 2 keeps both hidden pages alive whichever one is shown.
        mFragment.binding.mainViewpager.offscreenPageLimit = 2
        mFragment.binding.mainViewpager.adapter = VoaMainAdapter(mActivity).setData(mTabList)
        // Swiping is off so the selected button and the current page cannot drift apart.
        mFragment.binding.mainViewpager.setUserInputEnabled(false)

    }

    /**
     * Runs on the main thread and switches to the me page exactly as a tap would, including
     * posting RefreshMenuEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGotoMenuEvent(event: GotoMenu) {
        clickMe(null)
    }

    /**
     * Invoked because VoaEnglishFragment adds this view as a lifecycle observer; matched by the
     * unregister in onDestroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        AppUtil.safeRegisterEventBus(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        AppUtil.safeUnregisterEventBus(this)
    }




    private fun clickHome(v: View?) {
        mFragment.binding.mainViewpager.setCurrentItem(0, true)
        // Looks up the special-English fragment by tag in the activity's fragment manager and asks
        // it to reload its tabs if they are empty; skipped when no such fragment is found.
        mFragment.activity?.supportFragmentManager?.findFragmentByTag("VoaSpecialEnglishFragment")?.let {
            if (it is VoaSpecialEnglishFragment) {
                it.checkAndRefresh()
            }
        }
        mFragment.binding.homeBtn.setSelected(true)
        mFragment.binding.meBtn.setSelected(false)
        mFragment.binding.paidBtn.setSelected(false)
        StatusBarUtil.setStatusBarWrite(mActivity)
        StatusBarUtil.setColor(mActivity, mActivity.resources.getColor(R.color.white), 0)
    }

    private fun clickMe(v: View?) {
        // Notifies EventBus subscribers before the page changes.
        EventBus.getDefault().post(RefreshMenuEvent())
        mFragment.binding.mainViewpager.setCurrentItem(2, true)
        mFragment.binding.homeBtn.setSelected(false)
        mFragment.binding.meBtn.setSelected(true)
        mFragment.binding.paidBtn.setSelected(false)
        StatusBarUtil.setStatusBarDarkMode(mActivity)
        StatusBarUtil.setColor(mActivity, mActivity.resources.getColor(R.color.colorPrimary), 0)
    }

    private fun clickPaid(v: View?) {
        EventBus.getDefault().post(RefreshMenuEvent())
        mFragment.binding.mainViewpager.setCurrentItem(1, true)
        mFragment.binding.homeBtn.setSelected(false)
        mFragment.binding.paidBtn.setSelected(true)
        mFragment.binding.meBtn.setSelected(false)
        StatusBarUtil.setStatusBarDarkMode(mActivity)
        StatusBarUtil.setColor(mActivity, mActivity.resources.getColor(R.color.white), 0)
        // Applies a second status setting on top of the color set above, also passing a night
        // background color.
        StatusBarUtil.setStatus(
            true,
            mActivity,
            R.color.white,
            com.pelmebex.voaenglish.main.R.color.color_bbackground_night
        )
    }
}
