/*
 * Empty presenter bound to ShareInviteView; it adds nothing to BasePresenter.
 */
package com.pelmebex.voaenglish.share

import com.pelmebex.common.base.BasePresenter

class ShareInvitePresenter : BasePresenter<ShareInviteView>() {

}
