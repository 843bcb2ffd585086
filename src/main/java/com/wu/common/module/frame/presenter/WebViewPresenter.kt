/*
 * Binds BasePresenter to WebViewView and adds no logic of its own.
 */
package com.wu.common.module.frame.presenter

import com.pelmebex.common.base.BasePresenter
import com.wu.common.module.frame.view.WebViewView

class WebViewPresenter: BasePresenter<WebViewView>(){

}
