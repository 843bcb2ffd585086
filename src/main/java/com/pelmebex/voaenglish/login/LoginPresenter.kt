/*
 * Presenter for LoginView; its setLoginView override passes null to the view, ignoring userInfo.
 */
package com.pelmebex.voaenglish.login

import com.pelmebex.voaenglish.BaseLoginPresenter
import com.valtalia.database.dao.VoaUserInfo

class LoginPresenter : BaseLoginPresenter<LoginView>() {



    override fun setLoginView(userInfo: VoaUserInfo?) {
        view.setLoginView(null)
    }
}
