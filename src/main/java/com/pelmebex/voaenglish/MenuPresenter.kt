/*
 * Presenter for the menu: it builds on BaseLoginPresenter for login views and opens
 * CollectActivity using the given context.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.content.Intent

import com.pelmebex.voaenglish.collect.CollectActivity
import com.valtalia.database.dao.VoaUserInfo

class MenuPresenter : BaseLoginPresenter<MenuView>() {
    override fun setLoginView(userInfo: VoaUserInfo?) {
        view.setLoginView(null)
    }


    fun gotoCollection(context: Context){
        context.startActivity(Intent(context,CollectActivity::class.java))
    }
}
