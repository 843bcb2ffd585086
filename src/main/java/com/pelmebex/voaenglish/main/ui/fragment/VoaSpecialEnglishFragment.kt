/*
 * Hosts the special-English tab screen, its play list view and WeChat login handling. Tab data is
 * loaded through presenter.checkTabList. That happens either in onStart, when TabDataManager
 * reports a change, or in checkAndRefresh, when the displayed pages are empty. onDestroy sets the
 * change flag back to true so the next instance reloads on start. A login result is forwarded to
 * the view and stored as text under the "weixin" preference key.
 */
package com.pelmebex.voaenglish.main.ui.fragment

import android.os.Bundle
import android.view.View
import com.pelmebex.common.ui.widget.menu.SlidingMenu
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.MainActivity
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.TabDataManager
import com.pelmebex.voaenglish.WeChatInfo
import com.pelmebex.voaenglish.databinding.FragmentVoaSpecialEnglishBinding
import com.pelmebex.voaenglish.launch.ui.adapter.MainAdapter
import com.pelmebex.voaenglish.launch.ui.adapter.MainHolder
import com.pelmebex.voaenglish.main.frame.presenter.VoaSpecialEnglishPresenter
import com.pelmebex.voaenglish.playlist.PlayListMvpView
import com.pelmebex.voaenglish.wxapi.WechatLoginObservable
import com.valtalia.base.frame.fragment.MvpBindingFragment
import java.util.Observable
import java.util.Observer

class VoaSpecialEnglishFragment :
    MvpBindingFragment<VoaSpecialEnglishView, VoaSpecialEnglishPresenter, FragmentVoaSpecialEnglishBinding>(),
    Observer {

    companion object {
        fun newInstance(): VoaSpecialEnglishFragment {
            return VoaSpecialEnglishFragment()
        }
    }

    private lateinit var mPlayListMvpView: PlayListMvpView
    var menu: SlidingMenu? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the view's lifecycle handlers run; removed again in onDestroy.
        lifecycle.addObserver(mvpView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WechatLoginObservable.getInstance().addObserver(this)
        mvpView.initView()
        // The cast requires the host activity to be MainActivity. The play list view follows the
        // activity's lifecycle, not this fragment's.
        mPlayListMvpView = PlayListMvpView(requireActivity() as MainActivity)
        requireActivity().lifecycle.addObserver(mPlayListMvpView)
        mPlayListMvpView.initView(binding.playListView)
    }

    override fun onStart() {
        super.onStart()
        activity?.let {
            // Reloads only when the shared flag is set, attaching the view first if needed, then
            // clears the flag so later starts skip the reload.
            if (TabDataManager.getInstance().isChanged) {
                if (!presenter.isViewAttached) {
                    presenter.attachView(mvpView)
                }
                presenter.checkTabList(it, mvpView)
                TabDataManager.getInstance().isChanged = false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.cancel()
        WechatLoginObservable.getInstance().deleteObserver(this)
        lifecycle.removeObserver(mvpView)
        // Marks the tab data as changed so a new instance of this fragment reloads in onStart.
        TabDataManager.getInstance().isChanged = true
    }

    override fun update(o: Observable?, arg: Any?) {
        if (o is WechatLoginObservable) {
            if (arg != null) {
                val wechatUserInfo = arg as WeChatInfo
                // Forwards the login to the view before persisting it.
                mvpView.loginLeanCloud(wechatUserInfo)
                SharedPreferencesHelper.getInstance(activity)
                    .setValue("weixin", wechatUserInfo.toString())
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_voa_special_english
    }

    fun onBack() {
        menu?.toggle()
    }

    /**
     * VoaEnglishView calls this when home is tapped. It reloads when there are no tabs, the outer
     * pager has no pages, the current outer page has no holder, or that page's inner pager is
     * empty. For example, 3 tabs and 3 outer pages with an inner adapter of 0 items triggers a
     * reload.
     */
    fun checkAndRefresh() {
        var isNeed = false;
        if (mvpView.mTab.tabCount <= 0) {
            isNeed = true
        } else {
            binding.mainViewpager.adapter?.let {
                if (it.itemCount == 0) {
                    isNeed = true
                }
            }
            // The current page's holder comes from MainAdapter; its inner pager is checked only
            // when a holder exists.
            if ((binding.mainViewpager.adapter as? MainAdapter)?.currentMainHolder != null) {
                ((binding.mainViewpager.adapter as? MainAdapter)?.currentMainHolder as? MainHolder)?.mView?.dataBinding?.mainSecondaryVp?.adapter?.let {
                    if (it.itemCount == 0) {
                        isNeed = true
                    }
                }
            } else {
                // 不是 MainAdapter 或当前页还没有 holder 时也重新加载
                isNeed = true
            }
        }

        if (isNeed) {
            presenter.checkTabList(requireActivity(), mvpView)
            return
        }
    }
}
