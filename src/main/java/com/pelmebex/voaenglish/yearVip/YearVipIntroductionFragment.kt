/*
 * Shows the introduction for one subject, identified by mName. The name comes from setData or from
 * saved state and is copied to the presenter before initData starts the requests that use it as
 * their key. initView runs later, in onViewCreated, and requests are cancelled in onDestroy.
 */
package com.pelmebex.voaenglish.yearVip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelmebex.common.ui.fragment.MvpBaseFragment
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.FragmentYearVipIntroductionBinding

class YearVipIntroductionFragment : MvpBaseFragment<YearVipIntroductionView, YearVipIntroductionPresenter, FragmentYearVipIntroductionBinding>() {

    var mName = ""
    override fun getLayoutId() = R.layout.fragment_year_vip_introduction

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A saved name replaces whatever setData stored.
        savedInstanceState?.getString(KEY_NAME)?.let { mName = it }
        // Must come before initData, because both requests read the presenter's mName.
        presenter.mName = mName
        mvpView.initData()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mvpView.initView()
    }
    override fun onDestroy() {
        super.onDestroy()
        presenter.cancel()
    }

    fun setData(name: String) {
        this.mName = name
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the name so a recreated fragment asks for the same subject.
        outState.putString(KEY_NAME, mName)
    }

    companion object {
        private const val KEY_NAME = "year_vip_introduction_name"

        fun newInstance(): YearVipIntroductionFragment {
            return YearVipIntroductionFragment()
        }
    }
}
