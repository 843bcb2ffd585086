/*
 * Loads the card list from the server for LearningMenuFragment. attach stores the view and starts
 * loadCards. The request sends app=androidvoavip to appPublisherInfo, and the data string in the
 * response is parsed with Gson into a TabListBean. A non-empty result goes to showCards; failures
 * and empty or null results change nothing on screen.
 */
package com.pelmebex.voaenglish

import com.google.gson.Gson
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic
import com.valtalia.net.logic.callback.DataCallback
import java.util.HashMap

class LearningMenuPresenter {
    private var view: LearningMenuFragment? = null
    /**
     * Holds the event from the latest loadCards call.
     */
    var event: Event<BaseInfo<String>>? = null

    fun attach(view: LearningMenuFragment) {
        this.view = view
        loadCards()
    }

    fun detach() {
        view = null
    }

    fun loadCards() {
        val map: MutableMap<String, String> = HashMap()
        map["app"] = "androidvoavip"
        // The action takes the activity from view, so the presenter must still be attached when
        // the request runs.
        event = Logic.create(map).action({ map1: Map<String, String>, callback: DataCallback<BaseInfo<String>> ->
                ApiRequest.serviceWB(
                    VoaApi::class.java
                ) { voaApi: VoaApi -> voaApi.appPublisherInfo(map1) }.subscribe(
                    view!!.requireActivity(), callback
                )
            })
            .event()
            .setFailureCallback { errCode: Int, errMsg: String? -> }
            .setSuccessCallback { tabListBean: BaseInfo<String?>? ->
                tabListBean?.data?.let { t ->
                    val tabListBean=Gson().fromJson(t, TabListBean::class.java)
                    if (tabListBean != null && !tabListBean.isEmpty()) {
                        // view is read with ?. here, so a response that arrives after detach is
                        // dropped.
                        view?.showCards(tabListBean)
                    }
                }
            }
            .start()
    }

    fun onCardClick(id: Int) {
        view?.navigateToDetail(id)
    }

}
