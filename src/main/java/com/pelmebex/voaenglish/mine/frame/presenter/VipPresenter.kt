/*
 * Ties BaseBuyPresenter to VipView and returns ProjectParameters.APP_WECHAT_KEY as the key the
 * base class asks for.
 */
package com.pelmebex.voaenglish.mine.frame.presenter

import com.pelmebex.common.base.BaseBuyPresenter
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.VipView

class VipPresenter : BaseBuyPresenter<VipView>(){
    override fun getAppWechatKey(): String {
        return ProjectParameters.APP_WECHAT_KEY
    }
}
