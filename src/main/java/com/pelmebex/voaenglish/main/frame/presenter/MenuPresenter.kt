/*
 * Opens the collection screen on request and, on any login update, always passes null to the
 * view's setLoginView, whatever user info arrives.
 */
package com.pelmebex.voaenglish.main.frame.presenter

import android.content.Context
import android.content.Intent
import com.pelmebex.voaenglish.collect.CollectActivity
import com.pelmebex.voaenglish.login.BaseLoginPresenter
import com.pelmebex.voaenglish.main.frame.view.MenuView
import com.valtalia.database.dao.VoaUserInfo

class MenuPresenter: BaseLoginPresenter<MenuView>() {
    fun gotoCollection(context: Context){
        context.startActivity(Intent(context, CollectActivity::class.java))
    }

    override fun setLoginView(userInfo: VoaUserInfo?) {
        view.setLoginView(null)
    }
}
