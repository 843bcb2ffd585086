/*
 * Supplies the app key constant that the inherited buy flow asks for through getAppWechatKey;
 * everything else comes from BaseBuyPresenter.
 */
package com.pelmebex.voaenglish.ditchsubtitle

import com.pelmebex.common.base.BaseBuyPresenter
import com.pelmebex.voaenglish.ProjectParameters

class BuyDitchTitleDialogPresenter : BaseBuyPresenter<BuyDitchTitleDialogView>(){
    override fun getAppWechatKey(): String {
        return ProjectParameters.APP_WECHAT_KEY
    }
}
