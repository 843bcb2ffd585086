/*
 * A data class pairing an Int position with a TabListBeanItem.
 */
package com.pelmebex.voaenglish.event

import com.pelmebex.voaenglish.main.entity.TabListBeanItem

data class SelectTabEvent (val position: Int,val data: TabListBeanItem){
}
