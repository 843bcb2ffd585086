/*
 * Hosts the main screen's MVP view and presenter and listens for WeChat login results. On create
 * it hooks the view and presenter into its lifecycle when they implement LifecycleObserver, so
 * their lifecycle handlers fire. On view creation it subscribes to WechatLoginObservable and
 * builds the view. On destroy it cancels the presenter and unsubscribes.
 */
package com.pelmebex.voaenglish.main.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import com.pelmebex.common.ui.widget.menu.SlidingMenu
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.WeChatInfo
import com.pelmebex.voaenglish.databinding.FragmentVoaEnglishBinding
import com.pelmebex.voaenglish.main.frame.presenter.VoaEnglishPresenter
import com.pelmebex.voaenglish.wxapi.WechatLoginObservable
import com.valtalia.base.frame.fragment.MvpBindingFragment
import java.util.Observable
import java.util.Observer

class VoaEnglishFragment :
    MvpBindingFragment<VoaEnglishView, VoaEnglishPresenter, FragmentVoaEnglishBinding>(),
    Observer {

    companion object {
        fun newInstance(): VoaEnglishFragment {
            return VoaEnglishFragment()
        }
    }

    var menu: SlidingMenu? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with deleteObserver in onDestroy; java.util.Observable ignores a repeated add of
        // the same observer.
        WechatLoginObservable.getInstance().addObserver(this)
        mvpView.initView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (mvpView is LifecycleObserver){
            lifecycle.addObserver(mvpView as LifecycleObserver)
        }

        (presenter as? LifecycleObserver)?.let {
            lifecycle.addObserver(it)
        }
        (lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.cancel()
        WechatLoginObservable.getInstance().deleteObserver(this)

        (lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    /**
     * Acts only on WechatLoginObservable with a non-null argument, treated as WeChatInfo and
     * stored under "weixin" via toString(), replacing any earlier value.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (o is WechatLoginObservable) {
            if (arg != null) {
                val wechatUserInfo = arg as WeChatInfo
                SharedPreferencesHelper.getInstance(activity)
                    .setValue("weixin", wechatUserInfo.toString())
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_voa_english
    }

    /**
     * Does nothing while menu is null.
     */
    fun onBack() {
        menu?.toggle()
    }

}
