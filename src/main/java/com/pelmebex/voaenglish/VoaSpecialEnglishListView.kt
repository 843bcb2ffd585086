package com.pelmebex.voaenglish

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.service.AudioPlayService
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valtalia.net.model.VoaInfo

/**
 * One article list (a publisher tab, one of its tags, or the favourites) in a contentRv inside
 * refreshLayout: pull to refresh reloads the first page, pulling up loads the next one, and a
 * tapped article opens the player with the list as its play list.
 */
class VoaSpecialEnglishListView(val root: ViewGroup, val refreshLayout: SmartRefreshLayout) : BaseMvpView {
    val mActivity: Activity = root.context as Activity
    val presenter = VoaSpecialEnglishListPresenter()
    /**
     * mainCompose must be set before any list is built, as VoaApplication.onCreate does; a null
     * value throws here.
     */
    val adapter: VoaEnglishAdapter = ProjectParameters.mainCompose!!.getVoaEnglishAdapter(mActivity)

    init {
        presenter.attachView(this)
        (mActivity as LifecycleOwner).lifecycle.addObserver(presenter)
        initView()
    }

    override fun initView() {
        val contentRv = root.findViewById<RecyclerView>(R.id.contentRv)
        contentRv.layoutManager = LinearLayoutManager(mActivity)
        contentRv.adapter = adapter
        adapter.setOnViewClickListener(object : KtAdapter.OnAdapterViewClickListener<VoaInfo> {
            override fun onViewClick(v: View, item: VoaInfo) {
                // The player gets a copy of the rows taken at tap time, so later pages loaded here
                // leave its play list as it was.
                AudioPlayService.voainfos = ArrayList(adapter.itemList)
                ProjectParameters.mainCompose?.gotoAudioActivity(
                    mActivity,
                    item.data?.title ?: "",
                    item.data?.image?.url ?: "",
                    item.data?.image?._url ?: "",
                    item.data?.url ?: "",
                    item.data?.text ?: "",
                    item, false, 0
                )
            }
        })
        refreshLayout.setOnRefreshListener {
            // A refresh differs from load-more only in calling cleanIndicatePoint() before the
            // same getData call.
            presenter.cleanIndicatePoint()
            presenter.getData(mActivity, presenter.maxId)
        }
        refreshLayout.setOnLoadMoreListener {
            presenter.getData(mActivity, presenter.maxId)
        }
    }

    /**
     * A page bound without a tag loads the publisher's whole feed (or the favourites).
     */
    fun bindData(position: Int, data: TabListBeanItem) {
        bindData(position, data, null)
    }

    fun bindData(position: Int, data: TabListBeanItem?, dataS: SecondaryTabListBeanItem?) {
        presenter.position = position
        presenter.tabData = data
        presenter.tabSecondaryData = dataS
        // isFirstTab is true exactly when no secondary tag is given.
        presenter.isFirstTab = dataS == null
    }

    /**
     * true (the page came on screen) loads the list again from its first page; false stops a
     * load still running.
     */
    fun refresh(isRefresh: Boolean) {
        if (isRefresh) {
            presenter.cleanIndicatePoint()
            presenter.getData(mActivity, presenter.maxId)
        } else {
            // Both animations are stopped, because the load being cancelled may be either a
            // refresh or a load-more.
            presenter.cancel()
            finishLoad()
        }
    }

    /**
     * The first page replaces the rows, a later one is added below them. maxId then counts the
     * rows shown, so the presenter knows the first page is in.
     */
    fun setData(list: List<VoaInfo>?, key: String) {
        if (presenter.isFirstData) {
            // A null first page clears the rows, while a null later page leaves them as they are.
            adapter.itemList = ArrayList(list ?: emptyList())
            adapter.notifyDataSetChanged()
        } else if (list != null) {
            adapter.addItems(list)
        }
        // For example, 20 rows followed by a page of 20 gives a maxId of 40.
        presenter.maxId = adapter.itemCount
        finishLoad()
    }

    fun finishLoad() {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    fun showMessage(message: String) {
        // Empty messages show no toast.
        if (TextUtils.isEmpty(message)) return
        AlertUtil.showDeftToast(mActivity, message)
    }
}
