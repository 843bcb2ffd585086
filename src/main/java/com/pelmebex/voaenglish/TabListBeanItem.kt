/*
 * Holds one tab's text fields, a type that isNoSubscribe counts only when 0, optional tags, and a
 * mutable subscribed flag.
 */
package com.pelmebex.voaenglish

data class TabListBeanItem(
    val description: String,
    val icon: String,
    val name: String,
    val publisherName: String,
    var type: Int = 0,
    var index: Int = 0,
    var tags: SecondaryTabListBean? = null,
    var subscribedCount: Int = 0,
    var hasTag: Boolean = false,
    var isSubcribe: Boolean = false
)
