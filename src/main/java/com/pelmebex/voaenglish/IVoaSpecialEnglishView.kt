/*
 * Callbacks a view implements to receive a WeChatInfo, user data, a TabListBean and messages.
 */
package com.pelmebex.voaenglish

import com.pelmebex.common.ui.widget.BaseMvpView
import com.valtalia.net.BaseInfo

interface IVoaSpecialEnglishView : BaseMvpView {
    fun loginLeanCloud(wechatUser: WeChatInfo)
    fun setUserData(it: BaseInfo<String>?)
    fun onGetTabList(data: TabListBean)
    fun showMessage(message: String)
}
